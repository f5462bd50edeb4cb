import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * This class is meant to manage the results: collects, sorts and formats
 * them, and of course, displays in the output panel. The output panel is a
 * JTabbedPane, which contains three panes (in case of TVN separated results):
 * nouns, verbs, terms.
 */

public class ResultManager {

	int numberOfOutputTypes;
	GUI gui;
	String[] header;
	long elapsedTime;
	int resultsPointer;
	String text;
	boolean reverseResults;
	boolean number = true;
	// Column offset in the header; 1 if the number column is shown
	int offset;
	// Temporary string for the first column of a result:
	String temp;
	// The collected results, terminated by null:
	String[] results;
	boolean statusBarVisible = false;
	// The new window which can be requested to show the output:
	JFrame newWindow;
	Component[] outputCache;
	Component[] outputInNewWindowCache;
	/**
	 * Patterns are matched against the first column with its surrounding spaces, so a verb looks
	 * like " to go " with a space at both ends.
	 */
	final String GERVERB_EXPRESSION =
					"^ to ([:alpha:]|[\\-\\.])*(( *)|(, .+)) $";
	final String GERNOUN_EXPRESSION =
					"^ ([:alpha:]|[\\-\\.])*(( *)|(, ([:alpha:]|(\\-))+ ))$";
	final String GERWORD_EXPRESSION =
					"^ ([:alpha:]|[\\-\\.\\/])*( ?(\\(|\\/).*(\\)|\\/))* $";
	// This one is for the reverse search:
	final String HUNWORD_EXPRESSION =
		"^ ([:alpha:]|[\\-\\.\\/])+( ?, ?- ?([:alpha:]|[\\-\\.\\/])*)*( ?(\\(|\\/).*(\\)|\\/))* $";
	RE verbRegexp;
	RE nounRegexp;
	RE wordRegexp;
	Prefs prefs;
	OutputTypeChooserToolBar outputTypeChooserToolBar;

	public ResultManager(boolean reverseResults, GUI gui, int maxNumberOfResults,
	Prefs prefs, String text) {
		this.prefs = prefs;
		this.reverseResults = reverseResults;
		this.gui = gui;
		this.text = text;

		// In reverse search verbRegexp and nounRegexp stay null, so the noun/verb split is only
		// usable for forward search. A pattern syntax error also leaves the field null.
		try {
			if (!reverseResults) {
				// Verb and noun patterns are used only when searching from Ger to Hun
				verbRegexp = new RE(GERVERB_EXPRESSION);
				nounRegexp = new RE(GERNOUN_EXPRESSION);
				wordRegexp = new RE(GERWORD_EXPRESSION);
			}
			else {
				// This one is for the reverse search
				wordRegexp = new RE(HUNWORD_EXPRESSION);
			}
		}
		catch (RESyntaxException e) {}

		// With the number column on, offset becomes 1: column 0 holds the row number and the two
		// text columns move to 1 and 2.
		if (number) {
			header = new String[3];
			header[offset++] = Resources.getString("Number");
		}
		else {
			header = new String[2];
		}

		// Create the results-container with max-size:
		results = new String[maxNumberOfResults + 1];

		// Getting the header:
		if (reverseResults) {
			header[offset] = Resources.getString("Column2");
			header[offset + 1] = Resources.getString("Column1");
			numberOfOutputTypes = 2;
			// Title text for the new window: the quoted search text followed by both column labels
			// in the same order as the header.
			this.text = '\"' + text + '\"' + " (" +
			Resources.getString("Column2") + " - " + Resources.getString("Column1")
			+ ")";
		}
		else {
			header[offset] = Resources.getString("Column1");
			header[offset + 1] = Resources.getString("Column2");
			// Forward search also has the noun/verb/term split, output type 2.
			numberOfOutputTypes = 3;
			this.text = '\"' + text + '\"' + " (" +
			Resources.getString("Column1") + " - " + Resources.getString("Column2")
			+ ")";
		}

		// Initialize the output caches, one slot per output type:
		outputCache = new Component[numberOfOutputTypes];
		outputInNewWindowCache = new Component[numberOfOutputTypes];

		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	void jbInit() {

		// Creating the outputTypeChooserToolBar:
		outputTypeChooserToolBar = new OutputTypeChooserToolBar(prefs, numberOfOutputTypes);
		outputTypeChooserToolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);

		// Register listeners of the outputTypeChooserToolBar:
		outputTypeChooserToolBar.increment.addActionListener(
			new ActionListener() {
				// Stepping the output type rebuilds the main panel's output, or takes it from the
				// cache.
				public void actionPerformed(ActionEvent e) {
					// Forward to OutputManager:
					outputManager(false);
				}
		});
		outputTypeChooserToolBar.decrement.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Forward to OutputManager:
					outputManager(false);
				}
		});
		outputTypeChooserToolBar.newWindow.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Forward to OutputManager:
					outputManager(true);
				}
		});

	}

	/** Puts a result into the results container. A null result marks
	 * the end of the results and triggers the output.
	 */

	public void putResult(String result) {
		// results has maxNumberOfResults + 1 slots, so at most maxNumberOfResults non-null results
		// may come before the terminating null. The null is stored but not counted, so
		// resultsPointer stays equal to the number of results.
		results[resultsPointer] = result;
		if (result == null) {
			if (resultsPointer > 0) {
				// Results arrived, else we still have a null pointer at
				// results[0] :
				Arrays.sort(results, 0, resultsPointer);
				outputManager(false);
			}
			else {
				// No results; just update the status bar
				updateStatusBar();
			}
		}
		else {
			resultsPointer++;
		}
	}

	/**
	 * Generates a JTabbedPane with tabs on it: Nouns, Verbs, Terms.
	 */

	Component generateTVNSeparatedOutput() {

		int verbCount = 0;
		int nounCount = 0;
		int termCount = 0;

		// Container array for separated results:
		String[][] terms = new String[resultsPointer][header.length];	// Results as terms
		String[][] nouns = new String[resultsPointer][header.length];		// as nouns
		String[][] verbs = new String[resultsPointer][header.length];		// as verbs
		String result = null;	// temporary string for individual results

		/* Fill the containers: */
		for (int m = 0; (result = results[m++]) != null; ) {
			int n;
			for (n = 2; result.charAt(n) != ':'; ++n)
				; 
			temp = result.substring(0, n);
			if (verbRegexp.match(temp)) {
				verbs[verbCount][offset] = temp;
				int nn = ++n;
				while (result.charAt(n) != ':')
					++n;
				verbs[verbCount][offset + 1] = result.substring(nn, n);
				// Row numbers restart at 1 in each tab, counted per category.
				if (offset == 1)
					verbs[verbCount][offset - 1] = "" + (verbCount + 1);
				++verbCount;
			}
			else if (nounRegexp.match(temp)) {
				nouns[nounCount][offset] = temp;
				int nn = ++n;
				while (result.charAt(n) != ':')
					++n;
				nouns[nounCount][offset + 1] = result.substring(nn, n);
				if (offset == 1)
					nouns[nounCount][offset - 1] = "" + (nounCount + 1);
				++nounCount;
			}
			else {
				terms[termCount][offset] = temp;
				int nn = ++n;
				while (result.charAt(n) != ':')
					++n;
				terms[termCount][offset + 1] = result.substring(nn, n);
				if (offset == 1)
					// Creating the numbers
					terms[termCount][offset - 1] = "" + (termCount + 1);
				++termCount;
			}
		}

		OutputTableModel termTableModel = new OutputTableModel(terms, termCount,
		header);
		OutputTableModel verbTableModel = new OutputTableModel(verbs, verbCount,
		header);
		OutputTableModel nounTableModel = new OutputTableModel(nouns, nounCount,
		header);

		// Creating tabbed pane:
		JTabbedPane outputTabbedPane = new JTabbedPane();
		// Creating output table:
		JTable termTable = new JTable(termTableModel);
		JTable verbTable = new JTable(verbTableModel);
		JTable nounTable = new JTable(nounTableModel);
		// Column 0 is the number column only when number is on, so only then is it capped at 65
		// pixels.
		if (number) {
			TableColumn col = termTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
			col = verbTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
			col = nounTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
		}
		// Creating scrollings:
		JScrollPane termScrollPane = new JScrollPane(termTable);
		JScrollPane verbScrollPane = new JScrollPane(verbTable);
		JScrollPane nounScrollPane = new JScrollPane(nounTable);
		// Displaying the nouns:
		if (nounCount > 1)
			outputTabbedPane.add(Resources.getString("Nouns") + " (" +
			nounCount + " " + Resources.getString("Results") + ")", nounScrollPane);
		else if (nounCount == 1)
			outputTabbedPane.add(Resources.getString("Nouns") + " (" +
			nounCount + " " + Resources.getString("Result") + ")",
			nounScrollPane);
		else {
			outputTabbedPane.add(Resources.getString("Nouns") + Resources.getString("NoResult"),
			nounScrollPane);
			// The tab index is the insertion order: nouns 0, verbs 1, terms 2. Reordering the adds
			// means changing these indexes.
			outputTabbedPane.setEnabledAt(0, false);
		}
		// Displaying the verbs:
		if (verbCount > 1)
			outputTabbedPane.add(Resources.getString("Verbs") + " (" +
			verbCount + " " + Resources.getString("Results") + ")", verbScrollPane);
		else if (verbCount == 1)
			outputTabbedPane.add(Resources.getString("Verbs") + " (" +
			verbCount + " " + Resources.getString("Result") + ")", verbScrollPane);
		else {
			outputTabbedPane.add(Resources.getString("Verbs") + Resources.getString("NoResult"),
			verbScrollPane);
			outputTabbedPane.setEnabledAt(1, false);
		}
		// Displaying the terms:
		if (termCount > 1)
			outputTabbedPane.add(Resources.getString("Terms") + " (" +
			termCount + " " + Resources.getString("Results") + ")", termScrollPane);
		else if (termCount == 1)
			outputTabbedPane.add(Resources.getString("Terms") + " (" +
			termCount + " " + Resources.getString("Result") + ")", termScrollPane);
		else {
			outputTabbedPane.add(Resources.getString("Terms") + Resources.getString("NoResult"),
			termScrollPane);
			outputTabbedPane.setEnabledAt(2, false);
		}
		// Search the first tab that is enabled (to be sure that we could
		// open an enabled tab):
		for (int n = 0; n < outputTabbedPane.getTabCount(); ++n) {
			if (outputTabbedPane.isEnabledAt(n)) {
				outputTabbedPane.setSelectedIndex(n);
				break;
			}
		}

		// Register popup listeners to be able to harness the Tables' contents
		termTable.addMouseListener(new TablePopup(termTable));
		verbTable.addMouseListener(new TablePopup(verbTable));
		nounTable.addMouseListener(new TablePopup(nounTable));

		return outputTabbedPane;
	}

	Component generateMassOutput() {

		int rowCount = 0;

		// Container array for the results:
		String[][] rows = new String[resultsPointer][header.length];
		String result = null;	// temporary string for individual results

		/* Fill the container: */
		for (int m = 0; (result = results[m++]) != null; ) {
			int n = 0;
			// Unlike the noun/verb split, the search for the first ':' starts at index 0.
			while (result.charAt(n) != ':')
				++n;

			rows[rowCount][offset] = result.substring(0, n);
			int nn = ++n;
			while (result.charAt(n) != ':')
				++n;
			rows[rowCount][offset + 1] = result.substring(nn, n);
			if (offset == 1)
				rows[rowCount][offset - 1] = "" + (rowCount + 1);
			++rowCount;
		}

		OutputTableModel massTableModel = new OutputTableModel(rows, rowCount,
		header);

		// Creating output table:
		JTable massTable = new JTable(massTableModel);
		if (number) {
			TableColumn col = massTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
		}
		// Creating scrollings:
		JScrollPane massScrollPane = new JScrollPane(massTable);

		// Register popup listeners to be able to harness the Table's contents
		massTable.addMouseListener(new TablePopup(massTable));

		return massScrollPane;
	}

	Component generateTWSeparatedOutput() {

		int wordCount = 0;
		int termCount = 0;
		String result = null;	// temporary string for individual results

		// Container array for separated results:
		String[][] terms = new String[resultsPointer][header.length];	// Results as terms
		String[][] words = new String[resultsPointer][header.length];		// as words

		/* Fill the containers: */
		for (int m = 0; (result = results[m++]) != null; ) {
			int n = 0;
			while (result.charAt(n) != ':')
				++n;
			temp = result.substring(0, n);
			// wordRegexp holds the forward word pattern or, in reverse search, the reverse one, so
			// this split follows the search direction.
			if (wordRegexp.match(temp)) {
				words[wordCount][offset] = temp;
				int nn = ++n;
				while (result.charAt(n) != ':')
					++n;
				words[wordCount][offset + 1] = result.substring(nn, n);
				if (offset == 1)
					words[wordCount][offset - 1] = "" + (wordCount + 1);
				++wordCount;
			}
			else {
				terms[termCount][offset] = temp;
				int nn = ++n;
				while (result.charAt(n) != ':')
					++n;
				terms[termCount][offset + 1] = result.substring(nn, n);
				if (offset == 1)
					// Creating the numbers
					terms[termCount][offset - 1] = "" + (termCount + 1);
				++termCount;
			}
		}

		OutputTableModel termTableModel = new OutputTableModel(terms, termCount,
		header);
		OutputTableModel wordTableModel = new OutputTableModel(words, wordCount,
		header);

		// Creating tabbed pane:
		JTabbedPane outputTabbedPane = new JTabbedPane();
		// Creating output table:
		JTable termTable = new JTable(termTableModel);
		JTable wordTable = new JTable(wordTableModel);
		if (number) {
			TableColumn col = termTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
			col = wordTable.getColumnModel().getColumn(0);
			col.setMaxWidth(65);
		}
		// Creating scrollings:
		JScrollPane termScrollPane = new JScrollPane(termTable);
		JScrollPane wordScrollPane = new JScrollPane(wordTable);
		// Displaying the words:
		if (wordCount > 1)
			outputTabbedPane.add(Resources.getString("Words") + " (" +
			wordCount + " " + Resources.getString("Results") + ")", wordScrollPane);
		else if (wordCount == 1)
			outputTabbedPane.add(Resources.getString("Words") + " (" +
			wordCount + " " + Resources.getString("Result") + ")",
			wordScrollPane);
		else {
			outputTabbedPane.add(Resources.getString("Words") + Resources.getString("NoResult"),
			wordScrollPane);
			// Index 0 is the words tab and 1 the terms tab, following the order of the adds.
			outputTabbedPane.setEnabledAt(0, false);
		}
		// Displaying the terms:
		if (termCount > 1)
			outputTabbedPane.add(Resources.getString("Terms") + " (" +
			termCount + " " + Resources.getString("Results") + ")", termScrollPane);
		else if (termCount == 1)
			outputTabbedPane.add(Resources.getString("Terms") + " (" +
			termCount + " " + Resources.getString("Result") + ")", termScrollPane);
		else {
			outputTabbedPane.add(Resources.getString("Terms") + Resources.getString("NoResult"),
			termScrollPane);
			outputTabbedPane.setEnabledAt(1, false);
		}
		// Search the first tab that is enabled (to be sure that we could
		// open an enabled tab):
		for (int n = 0; n < outputTabbedPane.getTabCount(); ++n) {
			if (outputTabbedPane.isEnabledAt(n)) {
				outputTabbedPane.setSelectedIndex(n);
				break;
			}
		}

		// Register popup listeners to be able to harness the Tables' contents
		termTable.addMouseListener(new TablePopup(termTable));
		wordTable.addMouseListener(new TablePopup(wordTable));

		return outputTabbedPane;
	}

	/** Puts the given output component into the output panel,
	 *  replacing the previous output.
	 */

	void showOutput(Component component) {
		// Delete the previous output;
		gui.outputPanel.remove(0);
		// Set background color of the outputPanel
		gui.outputPanel.setBackground(UIManager.getColor("Panel.background"));

		// The remove(0) above assumes the panel already holds the previous output at index 0. The
		// new output goes back to index 0 so the next call removes it again.
		gui.outputPanel.add(component, BorderLayout.CENTER, 0);

		// Show the new output
		gui.outputPanel.validate();
		gui.outputPanel.repaint();
	}

	/** Puts the given output component into a new, separated JFrame and
	 *  shows this frame. This new window will contain its own
	 *  OutputTypeChooserToolBar. The 'newWindow' is a member of
	 *  ResultManager, so once created, the same window is shown again.
	 */

	void showOutputInNewWindow(Component component) {

		// An existing window is only shown again; the component passed in is then not added.
		if (newWindow != null) {
			newWindow.setVisible(true);
			return;
		}
		newWindow = new JFrame(Resources.getString("OutputFor") + " " +
		text);
		// The window's toolbar starts from the main selection but works on its own Prefs object,
		// so its changes do not touch the shared prefs.
		Prefs tempPrefs = new Prefs();
		tempPrefs.lastSelectedOutputType = prefs.lastSelectedOutputType;
		OutputTypeChooserToolBar typeChooser =
						new OutputTypeChooserToolBar(tempPrefs, numberOfOutputTypes, false);
		typeChooser.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		JLabel label = new JLabel(Resources.getString("NumberOfResults") +
			resultsPointer + Resources.getString("TakenTimePrefix") + (float) elapsedTime/1000 +
			Resources.getString("TakenTimePostfix") + "    ", IconBank.info, SwingConstants.CENTER);
		toolBar.add(label);
		toolBar.add(typeChooser);
		newWindow.getContentPane().setLayout(new BorderLayout());
		newWindow.getContentPane().add(component, BorderLayout.CENTER, 0);
		newWindow.getContentPane().add(toolBar, BorderLayout.SOUTH);
		newWindow.setIconImage(IconBank.world.getImage());
		newWindow.pack();
		// Overrides the packed size with a fixed 500 x 350 window.
		newWindow.setSize(500, 350);
		newWindow.setVisible(true);

		// Register listeners of the typeChooser:
		typeChooser.increment.addActionListener(
			new ActionListener() {
				// Index 0 of the content pane is the output, added first at index 0; the toolbar
				// sits at index 1.
				public void actionPerformed(ActionEvent e) {
					// Show the new selected output
					newWindow.getContentPane().remove(0);
					newWindow.getContentPane().add(
						outputFactory(typeChooser, true), BorderLayout.CENTER, 0);
					newWindow.invalidate();
					newWindow.getRootPane().validate();
					newWindow.getContentPane().validate();
				}
		});
		typeChooser.decrement.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Show the new selected output
					newWindow.getContentPane().remove(0);
					newWindow.getContentPane().add(
						outputFactory(typeChooser, true), BorderLayout.CENTER, 0);
					newWindow.invalidate();
					newWindow.getRootPane().validate();
					newWindow.getContentPane().validate();
				}
		});
	}

	/** This method updates the status bar, putting some useful information about
	 *  what has been done. If this method has put some text to the status
	 *  bar before, it will not update again.
	 */

	public void updateStatusBar() {
		if (statusBarVisible)
			return;

		String message = null;

		if (resultsPointer > 0) {
			// elapsedTime is shown in seconds, e.g. 1234 becomes 1.234.
			message = Resources.getString("NumberOfResults") +
			resultsPointer + Resources.getString("TakenTimePrefix") + (float) elapsedTime/1000 +
			Resources.getString("TakenTimePostfix") + "    ";
			gui.setStatusMessage(message, IconBank.info, outputTypeChooserToolBar);
		}
		else {
			gui.putMessageToOutputPanel(Resources.getString("NoMatch"), IconBank.info);
		}

		statusBarVisible = true;

	}

	/**
	 * This method formats the collected results and forwards them to the
	 * showOutput() or showOutputInNewWindow() method, which will actually
	 * display them. Called after the output type selection has been
	 * changed, or after all results have arrived.
	 */

	void outputManager(boolean showInNewWindow) {

		if (showInNewWindow) {
			showOutputInNewWindow(outputFactory(outputTypeChooserToolBar, true));
		}
		else {
			// Display the output:
			showOutput(outputFactory(outputTypeChooserToolBar, false));
		}
		// Update the status bar with the additional info:
		updateStatusBar();
	}

	/** Generates output with different aspects using the selected
	 *  type property of 'oTCTB' parameter. Here is also a sort of
	 *  cache for the last generated outputs. If we have generated
	 *  a specific output once, when we want to show the same output,
	 *  there would be no need to generate it again, just return the
	 *  previously created output, which is in the cache.
	 */

	Component outputFactory(OutputTypeChooserToolBar oTCTB, boolean newWindow) {

		// The main panel and the new window keep separate caches because a Swing component can
		// belong to only one container; sharing one would pull it out of the other. Each cache has
		// numberOfOutputTypes slots, so selected must be below that.
		int selected = oTCTB.getSelected();

		// A cached component is built from the results present at its first request and reused
		// after that.
		if ((!newWindow && outputCache[selected] == null) ||
			(newWindow && outputInNewWindowCache[selected] == null)) {

			Component comp;

			switch (selected) {
				case 0: {
					comp = generateMassOutput();
					break;
				}
				case 1: {
					comp = generateTWSeparatedOutput();
					break;
				}
				case 2: {
					comp = generateTVNSeparatedOutput();
					break;
				}
				// Any other selection falls back to the word/term split.
				default: {
					comp = generateTWSeparatedOutput();
				}
			}
			if (newWindow)
				outputInNewWindowCache[selected] = comp;
			else
				outputCache[selected] = comp;
		}

		if (newWindow)
			return outputInNewWindowCache[selected];
		else
			return outputCache[selected];
	}
}
