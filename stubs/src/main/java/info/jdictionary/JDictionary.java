// Stand-in for the host dictionary program; the real host can't be had. It gives the plug-ins
// the calls they make and, in main, does the host's part: a window with the named plug-ins.
package info.jdictionary;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class JDictionary {

  /** The language of the host's user interface: the JVM's default language. */
  public static String getLanguage() {
    return Locale.getDefault().getLanguage();
  }

  /** The folder where plug-ins keep their files, made if missing. */
  public static String getSavedDir() {
    File dir = new File(System.getProperty("user.home"), ".jdictionary");
    dir.mkdirs();
    return dir.getPath();
  }

  public static String getFileSeparator() {
    return File.separator;
  }

  /**
   * Opens a window with one tab for each plug-in class named on the command line, and stops them
   * all when the window is closed.
   */
  public static void main(final String[] args) throws Exception {
    final List<Plugin> plugins = new ArrayList<Plugin>();
    for (String name : args) {
      plugins.add((Plugin) Class.forName(name).newInstance());
    }
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JFrame frame = new JFrame("JDictionary (stand-in host)");
        JTabbedPane tabs = new JTabbedPane();
        for (Plugin plugin : plugins) {
          JPanel contentPane = new JPanel(new BorderLayout());
          tabs.addTab(plugin.toString(), plugin.getIcon(), contentPane);
          plugin.construct(contentPane);
          plugin.start();
        }
        frame.getContentPane().add(tabs);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            for (Plugin plugin : plugins) {
              plugin.stop();
            }
            System.exit(0);
          }
        });
        frame.setSize(760, 560);
        frame.setVisible(true);
      }
    });
  }
}
