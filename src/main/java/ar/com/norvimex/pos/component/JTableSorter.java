package ar.com.norvimex.pos.component;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Ordenador de las filas del modelo de una tabla. JTableComponent only declares a field of this
 * type, so it adds nothing to the sorter that it wraps the model with.
 */
public class JTableSorter extends TableRowSorter<TableModel>
{
}
