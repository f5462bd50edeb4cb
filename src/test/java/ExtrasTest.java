/*
 * Starts a plug-in through TestHost and checks the paste button, the copy item of the result
 * table's popup, the expression help page, prefs that survive a stop and restart, and the lookup
 * of language strings. The tests use the real system clipboard and the bundled dictionary, so they
 * need a display. The prefs test writes a file under the user's home folder and deletes it at the
 * end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Paste, copy, the input method help, saved prefs and the host's language.
 */
public class ExtrasTest {
  static void clipboard(String text) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
  }

  @Test
  public void pasteTakesUpToFiftyCharsWithoutSearching() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    Component before = TestHost.output(plugin.gui);
    // Fifty characters are accepted: the field takes them, and the output stays the very same
    // component, which shows that no search ran.
    String fifty = "Katze Katze Katze Katze Katze Katze Katze Katze Ka";
    clipboard(fifty);
    TestHost.press(plugin.gui.pasteButton);
    assertEquals(fifty, plugin.gui.inputTextField.getText());
    assertTrue(before == TestHost.output(plugin.gui));

    // At 51 characters the paste is refused with a message giving the length, and the field keeps
    // its earlier text.
    clipboard(fifty + "t");
    TestHost.press(plugin.gui.pasteButton);
    assertEquals("The text on the clipboard is too long. (51 chars.)", TestHost.message(TestHost.output(plugin.gui)));
    clipboard("");
    TestHost.press(plugin.gui.pasteButton);
    assertEquals("There is no text on the clipboard", TestHost.message(TestHost.output(plugin.gui)));
    assertEquals(fifty, plugin.gui.inputTextField.getText());
  }

  @Test
  public void popupCopiesTheSelectedRows() throws Exception {
    SmartHunGerPlugin plugin = new SmartHunGerPlugin();
    TestHost.start(plugin);
    final JTable table = TestHost.table(TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.MIDDLE, "ház"));
    // The TablePopup is expected to be the last mouse listener added to the table.
    final TablePopup popup = (TablePopup) table.getMouseListeners()[table.getMouseListeners().length - 1];
    // Selecting, showing the menu and clicking all touch Swing components, so they run on the
    // event thread.
    TestHost.onEdt(new Runnable() {
      public void run() {
        table.setRowSelectionInterval(0, 1);
        // The last argument marks the release as a popup trigger, so showMenu opens the menu.
        popup.mouseReleased(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true));
        assertTrue(popup.menu.isVisible());
        ((JMenuItem) popup.menu.getComponent(0)).doClick();
      }
    });
    // The cells of each row, row number first, are joined by tabs, and each row ends with a
    // newline.
    assertEquals("1\tház\tHaus (das)\n2\tházi feladat\tHausaufgabe\n",
        Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
  }

  @Test
  public void helpButtonShowsTheDefaultHelpPage() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    TestHost.press(plugin.gui.expressionTypeChooserToolBar.helpButton);
    JEditorPane page = (JEditorPane) ((JScrollPane) TestHost.output(plugin.gui)).getViewport().getView();
    // The "!/" in the URL shows that the page was read from inside the jar.
    assertTrue(page.getPage().toString().endsWith("!/resources/help/default/expressionhelp.html"));
    assertEquals("Input method help", plugin.gui.statusLabel.getText());
  }

  @Test
  public void prefsComeBackAfterStop() throws Exception {
    SmartHunGerPlugin plugin = new SmartHunGerPlugin();
    TestHost.start(plugin);
    TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.COMPLETE, "kő");
    TestHost.press(plugin.resultManager.outputTypeChooserToolBar.increment);
    // Stopping is expected to save the prefs, which the next instance reads back when it is
    // constructed.
    plugin.stop();
    try {
      SmartHunGerPlugin again = new SmartHunGerPlugin();
      assertEquals("kő", again.gui.inputTextField.getText());
      assertEquals(1, again.prefs.lastSelectedOutputType);
    } finally {
      // Deleting the saved file lets later tests start from default prefs.
      TestHost.savedPrefs(plugin).delete();
    }
  }

  @Test
  public void hungarianBundleFallsBackToTheDefaultOne() {
    Locale.setDefault(new Locale("hu"));
    try {
      assertEquals("Keress", Resources.getString("OkKey"));
      assertEquals("Go", Resources.getString("Go"));
    } finally {
      Locale.setDefault(Locale.ENGLISH);
    }
    // With the English default the base bundle is used, and it has no OkKey.
    try {
      Resources.getString("OkKey");
      throw new AssertionError("OkKey is only in the Hungarian bundle");
    } catch (MissingResourceException e) {
    }
  }
}
