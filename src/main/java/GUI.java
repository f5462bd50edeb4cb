/*
 * Lays out a plug-in panel as a top block (header, input line, expression type toolbar), an output
 * panel in the centre and a status bar at the bottom. Output is swapped by replacing the output
 * panel's single component. The status bar keeps its label first, with at most one toolbar after
 * it. Messages, help pages and results all go through showInOutputPanel, and
 * putMessageToOutputPanel also clears the status bar so that it never describes an output that is
 * gone. The input field starts with the text saved in the prefs.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The panel of a plug-in: header, input line, expression types, output panel and status bar.
 */
public class GUI extends JPanel {
  JLabel header = new JLabel();
  JLabel wordToFindLabel = new JLabel();
  JTextField inputTextField = new JTextField(20);
  JButton pasteButton = new JButton(IconBank.paste);
  JButton findButton = new JButton(Resources.getString("Go"));
  ExpressionTypeChooserToolBar expressionTypeChooserToolBar = new ExpressionTypeChooserToolBar();
  /** Always holds exactly one component, at index 0: the current output. */
  JPanel outputPanel = new JPanel(new BorderLayout());
  JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JLabel statusLabel = new JLabel();

  public GUI(Prefs prefs) {
    super(new BorderLayout());
    inputTextField.setText(prefs.textFieldContent);
    pasteButton.setToolTipText(Resources.getString("PasteToolTip"));
    findButton.setToolTipText(Resources.getString("GoToolTip"));

    JPanel inputLine = new JPanel(new FlowLayout(FlowLayout.LEFT));
    inputLine.add(wordToFindLabel);
    inputLine.add(inputTextField);
    inputLine.add(pasteButton);
    inputLine.add(findButton);
    JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
    // BoxLayout places children by their alignmentX, so all three need LEFT_ALIGNMENT or they
    // would sit at different offsets.
    header.setAlignmentX(LEFT_ALIGNMENT);
    inputLine.setAlignmentX(LEFT_ALIGNMENT);
    expressionTypeChooserToolBar.setAlignmentX(LEFT_ALIGNMENT);
    top.add(header);
    top.add(inputLine);
    top.add(expressionTypeChooserToolBar);

    // An empty placeholder, so the first remove(0) in showInOutputPanel has a component to remove.
    outputPanel.add(new JLabel(), BorderLayout.CENTER, 0);
    statusBar.add(statusLabel);
    add(top, BorderLayout.NORTH);
    add(outputPanel, BorderLayout.CENTER);
    add(statusBar, BorderLayout.SOUTH);
  }

  void setHeader(ImageIcon icon) {
    header.setIcon(icon);
  }

  /**
   * Replaces the output with the given component.
   */
  void showInOutputPanel(Component component) {
    // Removing index 0 and adding at index 0 keeps exactly one component. Validate and repaint are
    // needed because the panel is already on screen.
    outputPanel.remove(0);
    outputPanel.add(component, BorderLayout.CENTER, 0);
    outputPanel.validate();
    outputPanel.repaint();
  }

  /**
   * Replaces the output with a message, and clears the status bar, which told of the output.
   */
  void putMessageToOutputPanel(String message, Icon icon) {
    showInOutputPanel(new JLabel(message, icon, SwingConstants.CENTER));
    setStatusMessage("", null, null);
  }

  /**
   * Shows the message in the status bar, followed by the toolbar when it isn't null.
   */
  void setStatusMessage(String message, Icon icon, JToolBar toolBar) {
    statusLabel.setText(message);
    statusLabel.setIcon(icon);
    // Index 0 is statusLabel, which stays; anything after it is an earlier toolbar.
    while (statusBar.getComponentCount() > 1) {
      statusBar.remove(1);
    }
    if (toolBar != null) {
      statusBar.add(toolBar);
    }
    statusBar.validate();
    statusBar.repaint();
  }

  /**
   * Shows the loading message, then the page in the output panel and the status message.
   */
  void loadHtmlToOutputPanel(URL url, String loadingMessage, Icon loadingIcon, String statusMessage, Icon statusIcon) {
    putMessageToOutputPanel(loadingMessage, loadingIcon);
    JEditorPane page = new JEditorPane();
    page.setEditable(false);
    try {
      page.setPage(url);
    } catch (IOException e) {
      putMessageToOutputPanel(Resources.getString("HelpNotFound"), IconBank.warning);
      return;
    }
    showInOutputPanel(new JScrollPane(page));
    setStatusMessage(statusMessage, statusIcon, null);
  }

  /**
   * Returns the text on the system clipboard, or null when it holds none.
   */
  String getTextFromClipboard() {
    try {
      // Any failure, such as a clipboard that can't be reached or holds no text flavour, gives
      // null instead of an exception.
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    } catch (Exception e) {
      return null;
    }
  }
}
