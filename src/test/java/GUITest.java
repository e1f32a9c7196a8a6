/*
 * Runs the GUI end to end: a timer queued before GUI.main puts 70 in every text box, presses Build
 * Tree on the weather data, copies the accuracy label and closes the shell, then the test checks
 * the copied text.
 */
import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class GUITest {

	private String accuracyText;

	@Test(timeout = 60000)
	public void buildTreeShowsModelAccuracy() {
		Display display = Display.getDefault();
		// SWT runs this callback only while the display dispatches events, so it fires inside
		// GUI.main and assumes a shell is open by then.
		display.timerExec(500, () -> {
			Shell shell = display.getShells()[0];
			GUI.inputDataFileName = "src/test/resources/weather.csv";
			for (Control control : shell.getChildren()) {
				if (control instanceof Text) {
					((Text) control).setText("70");
				}
			}
			for (Control control : shell.getChildren()) {
				if (control instanceof Button && ((Button) control).getText().equals("Build Tree")) {
					control.notifyListeners(SWT.MouseDown, null);
				}
			}
			for (Control control : shell.getChildren()) {
				if (control instanceof Label && ((Label) control).getText().startsWith("Model Accuracy")) {
					// Kept in a field because the lambda cannot assign a local, and read once
					// GUI.main returns.
					accuracyText = ((Label) control).getText();
				}
			}
			shell.dispose();
		});
		GUI.main(new String[0]);
		assertEquals("Model Accuracy : 75.0%", accuracyText);
	}
}
