/*
 * Checks that the output type chooser switches the main output between a single table and tabbed
 * splits of the same results. It also checks that a result window opened from the chooser gets a
 * chooser that keeps its own selection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import org.junit.Test;

public class OutputTypeTest {
  @Test
  public void chooserStepsTheViewAndTheNewWindowHasItsOwn() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    TestHost.start(plugin);
    Component single = TestHost.search(plugin.gui, ExpressionTypeChooserToolBar.MIDDLE, "haus");
    assertTrue(single instanceof JScrollPane);
    OutputTypeChooserToolBar chooser = plugin.resultManager.outputTypeChooserToolBar;
    // The chooser sits in the status bar right after the status label.
    assertSame(chooser, plugin.gui.statusBar.getComponent(1));

    TestHost.press(chooser.increment);
    JTabbedPane tabs = (JTabbedPane) TestHost.output(plugin.gui);
    assertTrue(tabs.getTitleAt(0).startsWith("Words"));
    assertTrue(tabs.getTitleAt(1).startsWith("Expressions"));
    assertEquals(1, plugin.prefs.lastSelectedOutputType);

    TestHost.press(chooser.increment);
    tabs = (JTabbedPane) TestHost.output(plugin.gui);
    assertEquals("Nouns, Gerunds etc. (5 results)", tabs.getTitleAt(0));
    assertEquals("Verbs (no result)", tabs.getTitleAt(1));
    // A tab with no results is still shown, but disabled.
    assertFalse(tabs.isEnabledAt(1));
    assertEquals("Expressions (4 results)", tabs.getTitleAt(2));
    assertEquals(2, plugin.prefs.lastSelectedOutputType);

    // The third step wraps from type 2 back to 0, so the first view object comes back.
    TestHost.press(chooser.increment);
    TestHost.press(chooser.newWindow);
    assertSame(single, TestHost.output(plugin.gui));
    Container window = plugin.resultManager.newWindow.getContentPane();
    assertEquals("Output for \"haus\" (German - Hungarian)", plugin.resultManager.newWindow.getTitle());
    assertTrue(window.getComponent(0) instanceof JScrollPane);

    // The window's chooser also starts at 0, and stepping back gives (0 - 1 + 3) % 3 = 2, the
    // three-tab view. The plug-in's own type stays 0, so the window's chooser works on another
    // Prefs object.
    TestHost.press(((OutputTypeChooserToolBar) ((JToolBar) window.getComponent(1)).getComponent(1)).decrement);
    assertEquals(3, ((JTabbedPane) window.getComponent(0)).getTabCount());
    assertSame(single, TestHost.output(plugin.gui));
    assertEquals(0, plugin.prefs.lastSelectedOutputType);
    plugin.resultManager.newWindow.dispose();
  }
}
