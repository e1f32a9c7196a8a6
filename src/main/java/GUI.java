/*
 * Reads a training percentage and a data file path from the window; when Build Tree is pressed,
 * both go to Driver, which reads the file, builds the tree on the training share and scores the
 * rest, and the rounded accuracy appears in a label. The path and percentage live in static fields
 * shared by main and the two mouse listeners, so a file must be chosen before Build Tree can
 * succeed. Bad input and exceptions from Driver are shown in message boxes, and the window stays
 * open.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wb.swt.SWTResourceManager;

public class GUI {

	/*
	 * The window of the application, built with the SWT library.
	*/
	static String inputDataFileName; //to store the address of the file with data
	static double trainingDataSize; //to store the percentage of data points used for training the tree
	private static Text trainingDataPercentage; /* Percentage of data for training.*/
	private static Label modelAccuracyLabel; /* Model Accuracy of the constructed tree*/
		
	

	/**
	 * Sets the statics to their starting values; main calls this before any widget exists, so the
	 * path starts as "" rather than null.
	 */
	public GUI() {
		inputDataFileName = "";
		trainingDataSize = 0;
	}

	public static void main(String[] args) {
		new GUI();
		
		final Display display = Display.getDefault();
		final Shell shell = new Shell(display, SWT.CLOSE);
		shell.setModified(false);
		shell.setSize(450, 300);
		shell.setText("SWT Application");
		
		Label titleLabel = new Label(shell, SWT.NONE);
		titleLabel.setAlignment(SWT.CENTER);
		titleLabel.setFont(SWTResourceManager.getFont("Segoe UI", 20, SWT.BOLD));
		titleLabel.setBounds(89, 10, 274, 44);
		titleLabel.setText("Simple Decision Tree");
		
		Label lblOfData = new Label(shell, SWT.NONE);
		lblOfData.setFont(SWTResourceManager.getFont("Segoe UI", 14, SWT.NORMAL));
		lblOfData.setBounds(10, 125, 187, 25);
		lblOfData.setText("% of data for training");
		
		trainingDataPercentage = new Text(shell, SWT.BORDER);
		trainingDataPercentage.setBounds(203, 130, 59, 21);
		
		Label percentSignLabel = new Label(shell, SWT.NONE);
		percentSignLabel.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		percentSignLabel.setBounds(268, 128, 55, 21);
		percentSignLabel.setText("%");
		
		Button DataFileSelectorButton = new Button(shell, SWT.NONE);
		DataFileSelectorButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				FileDialog dialog = new FileDialog(shell, SWT.OPEN);
				dialog.setFilterExtensions(new String[] { "*.*" });
				dialog.setFilterPath("c:\\temp");
				// open returns the chosen path, or null if the dialog is cancelled; a later cancel
				// replaces an earlier choice with null, which Build Tree then rejects.
				inputDataFileName = dialog.open();
			}
		});
		DataFileSelectorButton.setFont(SWTResourceManager.getFont("Segoe UI", 16, SWT.NORMAL));
		DataFileSelectorButton.setBounds(10, 63, 117, 35);
		DataFileSelectorButton.setText("Data File...");
		
		modelAccuracyLabel = new Label(shell, SWT.NONE);
		modelAccuracyLabel.setFont(SWTResourceManager.getFont("Segoe UI", 17, SWT.BOLD));
		modelAccuracyLabel.setAlignment(SWT.CENTER);
		modelAccuracyLabel.setBounds(89, 220, 274, 31);
		
		Button btnBuildTree = new Button(shell, SWT.NONE);
		btnBuildTree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				
				try{
					// An empty or non-numeric field makes parseDouble throw NumberFormatException,
					// which the first catch below handles; text such as "12.5" gives 12.5.
					trainingDataSize = Double.parseDouble(trainingDataPercentage.getText());					
					
					// The dialog returns null when the user cancels it, and a percentage that is
					// not above 0 (0, negative or NaN) counts as a missing input.
					if (inputDataFileName == null || inputDataFileName.equals("") || !(trainingDataSize>0)) {
						MessageBox emptyValueMessage = new MessageBox (shell, SWT.ICON_ERROR);
						emptyValueMessage.setMessage("Please provide all inputs to build a decision tree!");
						emptyValueMessage.setText("Empty values Error");
						emptyValueMessage.open();
					}
					else
					{
						// Values above 100 are refused.
						if (!(trainingDataSize>100)){
							Driver driver = new Driver(trainingDataSize, inputDataFileName);
							// startTree runs on the UI thread, so the window does not respond
							// while the tree is built. It returns the accuracy rounded to two
							// decimals, so a mean of 66.666 is shown as "66.67".
							String modelAccuracy = String.valueOf(driver.startTree());	
							
							String accuracyMessage = "Model Accuracy : " + modelAccuracy + "%";
							System.out.println(accuracyMessage);
							
							modelAccuracyLabel.setText(accuracyMessage);
								
						}
						else
						{
							// This exception is caught by the general catch below, which shows its
							// message under the same error title.
							throw new Exception("Give Percentage value less than or equal to 100!");
						}
						
					}
				} catch (NumberFormatException numException) {
					MessageBox errorMessage = new MessageBox (shell, SWT.ICON_ERROR);
					errorMessage.setMessage("Please provide double or integer value in the percentage section!");
					errorMessage.setText("Datatype Mismatch Error");
					errorMessage.open();
				}
				
				catch (Exception typeMismatch)
				{
					// Also reports exceptions from Driver, such as the IllegalStateException
					// raised when 100% training leaves no test samples, or a file that cannot be
					// read.
					MessageBox errorMessage = new MessageBox (shell, SWT.ICON_ERROR);
					errorMessage.setMessage(typeMismatch.getMessage());
					errorMessage.setText("Datatype Mismatch Error");
					errorMessage.open();
				}

			}
		});
		btnBuildTree.setFont(SWTResourceManager.getFont("Segoe UI", 12, SWT.NORMAL));
		btnBuildTree.setBounds(171, 172, 75, 25);
		btnBuildTree.setText("Build Tree");
		
		shell.open();
		shell.layout();
		// The loop runs until the window is closed; when readAndDispatch finds no pending event,
		// the thread sleeps until one arrives.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
