/*
 * Starts a plug-in the way the host does, in a window built on the Swing event thread, and offers
 * helpers that click, search and read the output, status and tables. Every change to components
 * goes through invokeAndWait. search then polls the output panel from the test thread until the
 * search has replaced it.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import info.jdictionary.Plugin;

/**
 * Joins a plug-in as the host does, and drives its GUI, for the tests.
 */
class TestHost {
  /** Constructs and starts the plug-in on a fresh content pane in a window, as the host does. */
  static JPanel start(final Plugin plugin) throws Exception {
    final JPanel contentPane = new JPanel(new BorderLayout());
    onEdt(new Runnable() {
      public void run() {
        JFrame frame = new JFrame(plugin.toString());
        frame.getContentPane().add(contentPane);
        plugin.construct(contentPane);
        plugin.start();
        frame.setSize(700, 500);
        frame.setVisible(true);
      }
    });
    // An empty task queued behind start returns only after the events posted while the plug-in
    // started have been handled.
    onEdt(new Runnable() {
      public void run() {
      }
    });
    return contentPane;
  }

  static void onEdt(Runnable runnable) throws Exception {
    SwingUtilities.invokeAndWait(runnable);
  }

  static void press(final JButton button) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        button.doClick();
      }
    });
  }

  /** Types the text with the expression type, presses Go and returns the output that follows. */
  static Component search(final GUI gui, final int expressionType, final String text) throws Exception {
    // The output before the click is kept so that an unchanged panel isn't taken for the answer.
    final Component before = output(gui);
    onEdt(new Runnable() {
      public void run() {
        gui.expressionTypeChooserToolBar.typeComboBox.setSelectedIndex(expressionType);
        gui.inputTextField.setText(text);
        gui.findButton.doClick();
      }
    });
    return waitFor(new Callable<Component>() {
      public Component call() {
        Component now = output(gui);
        // The hourglass label marks a search still running, so it is skipped too.
        boolean busy = now instanceof JLabel && ((JLabel) now).getIcon() == IconBank.hourGlass;
        return now == before || busy ? null : now;
      }
    });
  }

  static Component output(GUI gui) {
    return gui.outputPanel.getComponent(0);
  }

  /** Waits up to ten seconds for a value that isn't null. */
  static <T> T waitFor(Callable<T> condition) throws Exception {
    // 500 tries, 20 ms apart, give the ten seconds.
    for (int i = 0; i < 500; i++) {
      T value = condition.call();
      if (value != null) {
        return value;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("timed out");
  }

  /** The table of an output: the selected tab's, if it has tabs. */
  static JTable table(Component output) {
    // A tab's component is expected to be a scroll pane over a table, as a single output is.
    if (output instanceof JTabbedPane) {
      output = ((JTabbedPane) output).getSelectedComponent();
    }
    return (JTable) ((JScrollPane) output).getViewport().getView();
  }

  /** The trimmed texts of a column of the output's table. */
  static List<String> column(Component output, int column) {
    JTable table = table(output);
    List<String> texts = new ArrayList<String>();
    for (int row = 0; row < table.getRowCount(); row++) {
      texts.add(((String) table.getValueAt(row, column)).trim());
    }
    return texts;
  }

  static String message(Component output) {
    return ((JLabel) output).getText();
  }

  static File savedPrefs(Plugin plugin) {
    // The file name is built from the plug-in's toString, in the .jdictionary folder under the
    // user's home folder.
    return new File(System.getProperty("user.home") + "/.jdictionary/" + plugin + "_SavedPrefs.obj");
  }
}
