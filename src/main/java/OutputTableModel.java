/*
 * Serves cells of rows to a JTable but reports only rowCount rows, so the array may be larger than
 * the results it holds. Column count and names come from header, whose length must not exceed a
 * row's length.
 */
import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model over the first rowCount rows.
 */
public class OutputTableModel extends AbstractTableModel {
  String[][] rows;
  int rowCount;
  String[] header;

  public OutputTableModel(String[][] rows, int rowCount, String[] header) {
    this.rows = rows;
    this.rowCount = rowCount;
    this.header = header;
  }

  public int getRowCount() {
    return rowCount;
  }

  public int getColumnCount() {
    return header.length;
  }

  public String getColumnName(int column) {
    return header[column];
  }

  public Object getValueAt(int row, int column) {
    return rows[row][column];
  }
}
