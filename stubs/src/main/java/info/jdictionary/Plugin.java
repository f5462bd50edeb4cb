// Stand-in for the host program's plug-in interface; the real host can't be had.
package info.jdictionary;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * What the host calls on a plug-in: construct with its content pane, then start; stop before it
 * is closed.
 */
public interface Plugin {
  void construct(JPanel contentPane);

  void start();

  void stop();

  ImageIcon getIcon();
}
