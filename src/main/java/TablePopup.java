/*
 * Listens for mouse events on a JTable and shows a one-item menu when the platform's popup trigger
 * fires over it. Choosing the item writes the table's selected rows to the system clipboard as
 * plain text.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * The popup menu of a result table: copies the selected rows to the system clipboard, a row a
 * line, its cells separated by tabs.
 */
public class TablePopup extends MouseAdapter {
  JTable table;
  JPopupMenu menu = new JPopupMenu();

  public TablePopup(JTable table) {
    this.table = table;
    JMenuItem copy = new JMenuItem(Resources.getString("Copy"));
    copy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        copySelectedRows();
      }
    });
    menu.add(copy);
  }

  void copySelectedRows() {
    StringBuilder text = new StringBuilder();
    // getSelectedRows and getValueAt both use view indexes, so the copied text follows what the
    // user sees. With nothing selected, an empty string is copied.
    for (int row : table.getSelectedRows()) {
      for (int column = 0; column < table.getColumnCount(); column++) {
        // Each cell is trimmed, and a null cell becomes the text "null". Every row, the last one
        // included, ends with a newline.
        text.append(column > 0 ? "\t" : "").append(String.valueOf(table.getValueAt(row, column)).trim());
      }
      text.append('\n');
    }
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
  }

  // The popup trigger comes with the press on some platforms and with the release on others.
  public void mousePressed(MouseEvent e) {
    showMenu(e);
  }

  public void mouseReleased(MouseEvent e) {
    showMenu(e);
  }

  void showMenu(MouseEvent e) {
    if (e.isPopupTrigger()) {
      // The menu opens at the mouse position, given relative to the table.
      menu.show(table, e.getX(), e.getY());
    }
  }
}
