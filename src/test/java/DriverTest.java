import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class DriverTest {

	private static final String WEATHER = "src/test/resources/weather.csv";
	/* 10 rows of one attribute: training rows 1 to 7, of which x mixes three classes; test rows 8 to 10. */
	private static final String MIXED = "src/test/resources/mixed.csv";
	/* 6 rows and a blank line: training x,yes / y,no / "x," (empty class); test y,no / w,yes / y,no. */
	private static final String GAPS = "src/test/resources/gaps.csv";

	@Test
	public void entropyOfClassCounts() {
		Driver driver = new Driver(70, WEATHER);
		// Three and one out of four: -(0.75·log2 0.75 + 0.25·log2 0.25) = 0.311 + 0.5 = 0.811.
		assertEquals(0.811, driver.calculateEntropy(4, Arrays.asList(3, 1)), 0.0005);
		// A single class leaves no uncertainty, so the entropy is zero.
		assertEquals(0.0, driver.calculateEntropy(5, Arrays.asList(5)), 1e-9);
	}

	@Test
	public void fileReadSplitsRowsInFileOrder() {
		Driver driver = new Driver(70, MIXED);
		driver.fileRead();
		// Row keys start at 1, and 70% of 10 rows puts the first seven, in file order, into
		// training.
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)), driver.dataMap.keySet());
		assertEquals(new HashSet<>(Arrays.asList(8, 9, 10)), driver.testDataMap.keySet());
	}

	@Test
	public void rootSplitsOnHighestInformationGain() {
		// At 100% every row trains the tree and none is held back for testing.
		Driver driver = new Driver(100, WEATHER);
		driver.fileRead();
		driver.createRoot();
		driver.initiateTree();
		assertEquals(1, driver.root.getSplittingAttribute());
		assertTrue(driver.root.getChildNode("overcast").isLeaf());
		assertFalse(driver.root.getChildNode("sunny").isLeaf());
	}

	@Test
	public void accuracyAveragesLeafScores() {
		// x reaches a leaf of three classes (33.33), y a pure leaf (100), z a leaf without its class (0).
		assertEquals(44.44, new Driver(70, MIXED).startTree(), 1e-9);
		// Both y rows score 100, and w, a value no training row had, finds no child and scores 0.
		assertEquals(66.67, new Driver(50, GAPS).startTree(), 1e-9);
	}
}
