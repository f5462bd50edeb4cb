/*
 * Shows two arrow buttons that cycle the output type through numberOfOutputTypes values, and
 * optionally a button for a separate result window. The selection lives in the Prefs object passed
 * in. Every toolbar built on the same Prefs steps one shared value, and a toolbar on another Prefs
 * object keeps its own. Listeners that callers add to the buttons see the value after the step.
 */
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Steps the output type of the results. The selection starts from and is kept in
 * prefs.lastSelectedOutputType.
 */
public class OutputTypeChooserToolBar extends JToolBar {
  Prefs prefs;
  int numberOfOutputTypes;
  JButton decrement = new StepButton(SwingConstants.WEST, -1);
  JButton increment = new StepButton(SwingConstants.EAST, 1);
  JButton newWindow = new JButton(IconBank.world);

  public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes) {
    this(prefs, numberOfOutputTypes, true);
  }

  /**
   * @param showNewWindowButton false for the toolbar of a window that already shows a result.
   */
  public OutputTypeChooserToolBar(Prefs prefs, int numberOfOutputTypes, boolean showNewWindowButton) {
    this.prefs = prefs;
    this.numberOfOutputTypes = numberOfOutputTypes;
    setFloatable(false);
    decrement.setToolTipText(Resources.getString("Previous"));
    increment.setToolTipText(Resources.getString("Next"));
    newWindow.setToolTipText(Resources.getString("NewWindow"));
    add(decrement);
    add(increment);
    if (showNewWindowButton) {
      add(newWindow);
    }
  }

  int getSelected() {
    return prefs.lastSelectedOutputType;
  }

  /**
   * Changes the selection before any action listener runs, so that they all see the new one.
   */
  class StepButton extends BasicArrowButton {
    int step;

    StepButton(int direction, int step) {
      super(direction);
      this.step = step;
    }

    protected void fireActionPerformed(ActionEvent e) {
      // Adding numberOfOutputTypes keeps the sum non-negative, because Java's % keeps the sign of
      // the left operand. With 3 types, stepping -1 from 0 gives (0 - 1 + 3) % 3 = 2, and stepping
      // +1 from 2 gives 6 % 3 = 0.
      prefs.lastSelectedOutputType = (prefs.lastSelectedOutputType + step + numberOfOutputTypes) % numberOfOutputTypes;
      super.fireActionPerformed(e);
    }
  }
}
