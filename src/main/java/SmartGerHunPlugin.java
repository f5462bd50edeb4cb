import info.jdictionary.JDictionary;
import info.jdictionary.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * German - Hungarian dictionary plugin.
 */
public class SmartGerHunPlugin implements Plugin {
  /**
   * Set only by construct(). The Runnable in start() adds the GUI to it, so construct must run
   * before start.
   */
  JPanel contentPane;
  SearchThread searchThread;
  Prefs prefs;
  GUI gui;
  ResultManager resultManager;
  TextAnalyser textAnalyser;

  /**
   * Prefs are loaded first because GUI is built from them. The analyser needs the toolbar that GUI
   * creates.
   */
  public SmartGerHunPlugin() {
    prefs = loadPrefs();
    gui = new GUI(prefs);
    textAnalyser = new TextAnalyser(gui.expressionTypeChooserToolBar);
  }

  /**
   * Called by the host application.
   * @param contentPane The contentPane of this plugin.
   */
  public void construct(JPanel contentPane) {
    this.contentPane = contentPane;
  }

  /**
   * Called by the host application.
   * Adds the Listeners and the GUI.
   */
  public void start() {
    // adding the GUI
    SwingUtilities.invokeLater(new Runnable() {
      // Runs later on the Swing event thread, while the listeners below are attached at once on
      // the calling thread.
      public void run() {
        gui.setHeader(ImageBank.SmartGerHunHeader);
        gui.wordToFindLabel.setText(Resources.getString("GermanWord"));
        contentPane.add(gui);
        contentPane.validate();
      }
    });

    // adding the Listeners
    gui.findButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        findButton_actionPerformed(e);
      }
    });

    gui.inputTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        find(((JTextField)e.getSource()).getText());
      }
    });

    // this is the help button
    gui.expressionTypeChooserToolBar.helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Null means neither the language folder nor the default folder gave an openable page.
        URL url = getURLForHelpFile();
        if (url != null) {
          gui.loadHtmlToOutputPanel(url, Resources.getString("LoadingExpHelp"), IconBank.hourGlass, Resources.getString("InputMethodHelp"), IconBank.info);
        } else {
          gui.putMessageToOutputPanel(Resources.getString("HelpNotFound"), IconBank.warning);
        }
      }
    });

    gui.pasteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String textFromClipboard = gui.getTextFromClipboard();
        // Null or empty clipboard text gets a warning. Over 50 chars is rejected and exactly 50 is
        // accepted. Accepted text only fills the field and does not start a search.
        if (textFromClipboard != null && textFromClipboard.length()>=1) {
          if (textFromClipboard.length() > 50) {  // max length
            gui.putMessageToOutputPanel(Resources.getString("TooLongText") + " (" + textFromClipboard.length() + Resources.getString("Chars") + ")", IconBank.warning);
          } else {
            gui.inputTextField.setText(textFromClipboard);
          }
        } else {
          gui.putMessageToOutputPanel(Resources.getString("NoTextOnClip"), IconBank.warning);
        }
      }
    });
  }

  /**
   * Called by the host application before this plugin is closed.
   * Doesn't stop the searching thread.
   */
  public void stop() {
    // A search that is still running keeps going; only the prefs are written.
    System.out.println("Saving prefs file..." + this);
    savePrefs();
  }

  /**
   * Called by the host application to present the user.
   */
  public ImageIcon getIcon() {
    return null;
  }

  /**
   * Called by the host application to present the user.
   */
  public String toString() {
    // Also part of the prefs file name, so changing the GerHunPlugin value leaves earlier saved
    // prefs unread.
    return Resources.getString("GerHunPlugin");
  }

  void findButton_actionPerformed(ActionEvent e) {
    String textToFind = gui.inputTextField.getText();
    find(textToFind);
  }

  /**
   * Starts a new Thread that searches for the text.
   * @param textToFind The text to find.
   */
  void find(final String textToFind) {
    // Empty input stops here, so analyse never sees an empty string.
    if (textToFind.length() < 1) {
      gui.putMessageToOutputPanel(Resources.getString("NoTextGiven"), IconBank.warning);
      return;
    }
    // returns the analysed text, or null if the syntax is wrong
    final String analysedText = textAnalyser.analyse(textToFind);
    if (analysedText == null) {
      gui.putMessageToOutputPanel(Resources.getString("SyntaxError"), IconBank.warning);
      return;
    }

    // if the buffer is not yet loaded, put a message to the outputpanel
    if (!Buffer.isBufferLoaded()) {
      // Shown only while Buffer reports it is not loaded; later messages follow.
      gui.putMessageToOutputPanel(Resources.getString("Caching"), IconBank.hourGlass);
    }

    // starting a new Thread
    new Thread() {
      public void run() {
        LineFeed lineFeed = new LineFeed();

        // A fresh ResultManager is made for every search. The false here and in SearchThread below
        // is true in SmartHunGerPlugin.
        resultManager = new ResultManager(false, gui, 10000, prefs, textToFind);


        // if the searchThread is already searching, stop it
        // Two quick searches run this on two threads: one at a time, each stops the one before.
        synchronized (SmartGerHunPlugin.this) {
          if (searchThread != null && searchThread.isAlive()) {
            // The previous search is asked to end before its replacement is started.
            searchThread.terminate();
          }
          searchThread = new SearchThread(prefs, lineFeed, 10000, analysedText, resultManager, false);
          // Shown before the search starts, so that its results can't be replaced by it.
          gui.putMessageToOutputPanel(Resources.getString("Searching"), IconBank.hourGlass);
          searchThread.start();
        }
      }
    }.start();

  }

  Prefs loadPrefs() {
    // With the bundled text this reads <saved dir><separator>German - Hungarian_SavedPrefs.obj.
    return Prefs.loadPrefs(JDictionary.getSavedDir() + JDictionary.getFileSeparator() + toString() + "_SavedPrefs.obj");
  }

  void savePrefs() {
    // The current input text is stored with the prefs before writing.
    prefs.textFieldContent = gui.inputTextField.getText();
    Prefs.savePrefs(prefs, JDictionary.getSavedDir() + JDictionary.getFileSeparator() + toString() + "_SavedPrefs.obj");
  }

  /**
   * Returns the help file URL
   */
  URL getURLForHelpFile() {
    URL result = null;
    try {
      // For example, jar:file:<jar path>!/resources/help/<language>/expressionhelp.html.
      result = new URL(
                          "jar:file:" + MySelf.getPath()
                          + "!/"
                          + Resources.getString("ResourcesDir")
                          + "/"
                          + Resources.getString("HelpDir")
                          + "/"
                          + JDictionary.getLanguage()
                          + "/"
                          + Resources.getString("ExpHelpStartPage")
                      );
      // Opened only to test that the entry exists. An IOException falls back to the "default"
      // folder.
      result.openStream().close();
    } catch (MalformedURLException e) {
      // A malformed URL returns null with no fallback.
      return null;
    } catch (IOException e) {
      try {
        result = new URL(
                            "jar:file:" + MySelf.getPath()
                            + "!/"
                            + Resources.getString("ResourcesDir")
                            + "/"
                            + Resources.getString("HelpDir")
                            + "/"
                            + "default"
                            + "/"
                            + Resources.getString("ExpHelpStartPage")
                        );
        result.openStream().close();
      } catch (MalformedURLException e1) {
        return null;
      } catch (IOException e1) {
        // Both folders failed, so the help button shows HelpNotFound.
        return null;
      }
    }
    return result;
  }

}
