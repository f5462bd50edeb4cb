import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Test;

public class StartTest {
  @Test
  public void pluginShowsItsGuiInTheHostsContentPane() throws Exception {
    SmartGerHunPlugin plugin = new SmartGerHunPlugin();
    JPanel contentPane = TestHost.start(plugin);
    assertSame(plugin.gui, contentPane.getComponent(0));
    assertEquals("German word to find: ", plugin.gui.wordToFindLabel.getText());
    assertTrue(plugin.gui.header.getIcon().getIconWidth() > 0);
    assertEquals("German - Hungarian", plugin.toString());

    SmartHunGerPlugin reverse = new SmartHunGerPlugin();
    TestHost.start(reverse);
    assertEquals("Hungarian word to find: ", reverse.gui.wordToFindLabel.getText());
  }
}
