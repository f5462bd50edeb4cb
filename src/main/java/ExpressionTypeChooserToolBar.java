/*
 * Builds a toolbar with a combo box of six ways to read the typed text and a help button, and
 * reports the choice as the combo box's selected index. All labels come from the resource bundle,
 * and the first four share a common prefix.
 */
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolBar;

/**
 * Lets the user choose how the typed text is understood, and holds the help button of the
 * expression types.
 */
public class ExpressionTypeChooserToolBar extends JToolBar {
  /**
   * These values are item indexes of typeComboBox, so the order of the items below must match
   * them, because getSelected returns the raw index.
   */
  static final int COMPLETE = 0;
  static final int FRONT = 1;
  static final int END = 2;
  static final int MIDDLE = 3;
  static final int REGEXP = 4;
  static final int JOKER = 5;

  JComboBox<String> typeComboBox = new JComboBox<String>(new String[] {
    Resources.getString("GivenWord") + Resources.getString("Complete"),
    Resources.getString("GivenWord") + Resources.getString("Front"),
    Resources.getString("GivenWord") + Resources.getString("End"),
    Resources.getString("GivenWord") + Resources.getString("Middle"),
    Resources.getString("Regexp"),
    Resources.getString("Joker")});
  JButton helpButton = new JButton(Resources.getString("HelpButton"), IconBank.info);

  public ExpressionTypeChooserToolBar() {
    setFloatable(false);
    helpButton.setToolTipText(Resources.getString("InputMethodHelp"));
    add(typeComboBox);
    add(helpButton);
  }

  /**
   * Returns the chosen expression type, one of the constants above.
   */
  int getSelected() {
    return typeComboBox.getSelectedIndex();
  }
}
