package ar.com.norvimex.pos.component;

import java.awt.Color;
import java.awt.Rectangle;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Componente de calendario para importacion en Interfaces Gráficas.
 */
public class CalendarPanel extends JPanel implements ChangeListener {

	private static final long serialVersionUID = -5197452351931979884L;
	
	/* Dimensiones del calendario */
	private final static Rectangle SPANE_CALENDAR_S = new Rectangle(13, 49, 252, 132);
	private final static Rectangle SPANE_CALENDAR_M = new Rectangle(8, 60, 359, 229);
	private final static Rectangle SPANE_CALENDAR_L = new Rectangle(13, 49, 359, 229);

    private final static Rectangle SPINMONTH_CALENDAR_S = new Rectangle(13, 18, 91, 27);
    private final static Rectangle SPINMONTH_CALENDAR_M = new Rectangle(8, 18, 111, 37);
    private final static Rectangle SPINMONTH_CALENDAR_L = new Rectangle(13, 18, 91, 27);

    private final static Rectangle SPINYEAR_CALENDAR_S = new Rectangle(114, 18, 54, 27);
    private final static Rectangle SPINYEAR_CALENDAR_M = new Rectangle(130, 18, 74, 37);
    private final static Rectangle SPINYEAR_CALENDAR_L = new Rectangle(114, 18, 54, 27);

    
    /* Dimensiones de la tabla de dias */
    private final static int ROW_HEIGHT_M      = 35;
    private final static int ROW_HEIGHT_L      = 35;

    private final static int COLUMN_WIDTH_M    = 51;
    private final static int COLUMN_WIDTH_L    = 51;

    private static String[]  WEEKDAYS = (new DateFormatSymbols()).getShortWeekdays();
    private static String[]  MONTHS   = (new DateFormatSymbols()).getMonths();;
    private String calendarSize = "S";
    private Vector           colNames;
    private int              lastValidRow;
    private int              lastValidCol;

    JScrollPane         spaneCalendar;
    JTable              tblCalendar;
    JSpinner            spinMonth;
    JSpinner            spinYear;
    ScrollPaneLayout    scrollPaneLayout;

    /**
     * Constructor del calendario.
     * 
     * @param size Tamaño del calendario: S, M o L.
     */
    private CalendarPanel(String size) {
    	// Any size other than S, M or L keeps the default "S".
    	if (size.equals("S") || size.equals("M") || size.equals("L")) {
    		calendarSize = size;
    	}
        colNames             = null;
        lastValidRow         = -1;
        lastValidCol         = -1;
        spaneCalendar        = new JScrollPane();
        tblCalendar          = new JTable();
        spinMonth            = new JSpinner();
        spinYear             = new JSpinner();
        scrollPaneLayout     = new ScrollPaneLayout();

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Constructor del calendario.
     * 
     * @param month A month 0-11.
     * @param day   A day of month 1-(maximum day of given month).
     * @param year  A year.
     * @param size  Tamaño del calendario: S, M o L.
     */
    public CalendarPanel(int month, int day, int year, String size) {
        // jbInit runs first, so the spinners already have this panel as a change listener when
        // initControls sets their values.
        this(size);
        initControls(month, day, year);
    }

    /**
     * Inicializa el calendario, y lo muestra con la fecha especificada.
     * 
     * @param month A month 0-11.
     * @param day   A day of month 1-(maximum day of given month).
     * @param year  A year.
     */
    private void initControls(int month, int day, int year) {
        //Generate columns data with days of week:
        colNames = new Vector();

        // Starts at 1 because getShortWeekdays is indexed by Calendar.SUNDAY..SATURDAY (1..7); the
        // columns therefore run Sunday to Saturday, the order startingSpot assumes.
        for (int i = 1; i < WEEKDAYS.length; i++) {
            colNames.add(WEEKDAYS[i].toUpperCase());
        }

        //Generate months array:
        ArrayList modelMonths = new ArrayList();

        // getMonths can hold more than twelve entries; only the twelve calendar months are used.
        for (int i = 0; i < 12; i++) {
            //Upper case the month:
            char firstChar = MONTHS[i].charAt(0);
            // Overwrites the shared static MONTHS, so getMonth compares against the same
            // capitalised text the spinner shows. Repeating it on an already capitalised name
            // changes nothing.
            MONTHS[i] = MONTHS[i].replaceFirst(Character.toString(firstChar),
                    Character.toString(Character.toUpperCase(firstChar)));

            //Add month to array:
            modelMonths.add(MONTHS[i]);
        }

        //Configure spin month:
        spinMonth.setModel(new SpinnerListModel(modelMonths));
        //Initial month:
        String nextValue = (String) modelMonths.get(month);
        // Each setValue here fires stateChanged and rebuilds the table with day 1, which is why
        // colNames must already be filled.
        spinMonth.setValue(nextValue);
        //Disable month text edition:
        ((JSpinner.ListEditor) spinMonth.getEditor()).getTextField().setEditable(false);

        //Configure spin year:
        spinYear.setEditor(new JSpinner.NumberEditor(spinYear, "####"));
        //Initial year:
        spinYear.setValue(new Integer(year));
        //Center text:
        ((JSpinner.NumberEditor) spinYear.getEditor()).getTextField().setHorizontalAlignment(
            SwingConstants.CENTER);

        //Never show vertical scroll bar:
        spaneCalendar.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        CalendarTableHeader tblHeader = new CalendarTableHeader(tblCalendar.getColumnModel());
        tblCalendar.setTableHeader(tblHeader);
        tblCalendar.setShowGrid(true);
        tblCalendar.setRowMargin(3);

        // Example: a row height of 16 becomes 19. For M and L, resizeCalendar later replaces this
        // value.
        tblCalendar.setRowHeight((int) Math.round(tblCalendar.getRowHeight() * 1.2));
        tblCalendar.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblCalendar.setCellSelectionEnabled(true);
        tblCalendar.setBackground(Color.white);

        CalendarSelectionListener csl = new CalendarSelectionListener();
        // With cell selection, a click can change only the row or only the column, so both models
        // are watched.
        tblCalendar.getColumnModel().getSelectionModel().addListSelectionListener(csl);
        tblCalendar.getSelectionModel().addListSelectionListener(csl);

        // Final rebuild, after the spinner events above, that selects the requested day instead of
        // day 1.
        updateDaysInTable(day);
    }

    /**
     * Inicializa y establece los componentes del calendario.
     * @throws Exception 
     */
    private void jbInit() throws Exception {
        // Null layout: every child is placed by the bounds set below or in resizeCalendar.
        this.setLayout(null);
        spaneCalendar.setLayout(scrollPaneLayout);
        this.add(spaneCalendar);
        this.add(spinMonth);
        this.add(spinYear);
        spaneCalendar.getViewport().add(tblCalendar);
        spinMonth.addChangeListener(this);
        spinYear.addChangeListener(this);
        // Size S keeps these bounds, since resizeCalendar only handles L and M.
        spaneCalendar.setBounds(SPANE_CALENDAR_S);
        spinMonth.setBounds(SPINMONTH_CALENDAR_S);
        spinYear.setBounds(SPINYEAR_CALENDAR_S);
    }
    
    /**
     * Asigna las dimensiones al calendario a partir del valor de la variable <i>calendarSize</i>.
     * Los valores posibles para la variable <i>calendarSize</i> son: S, M, L
     */
    private void resizeCalendar() {
    	if (calendarSize.equals("L")) {
            spaneCalendar.setBounds(SPANE_CALENDAR_L);
            spinMonth.setBounds(SPINMONTH_CALENDAR_L);
            spinYear.setBounds(SPINYEAR_CALENDAR_L);
            tblCalendar.setRowHeight(ROW_HEIGHT_L);
            for (int i = 0; i < tblCalendar.getColumnModel().getColumnCount(); i++) {
                TableColumn columnD_n = tblCalendar.getColumnModel().getColumn(i);
                columnD_n.setWidth(COLUMN_WIDTH_L);
                columnD_n.setMaxWidth(COLUMN_WIDTH_L);
                columnD_n.setMinWidth(COLUMN_WIDTH_L);
            }
    	} else if (calendarSize.equals("M")) {
            spaneCalendar.setBounds(SPANE_CALENDAR_M);
            spinMonth.setBounds(SPINMONTH_CALENDAR_M);
            ((JSpinner.ListEditor)spinMonth.getEditor()).getTextField().setFont(spinMonth.getFont().deriveFont((float)17));
            spinYear.setBounds(SPINYEAR_CALENDAR_M);
            spinYear.setFont(spinYear.getFont().deriveFont((float)17));
            tblCalendar.setRowHeight(ROW_HEIGHT_M);
            for (int i = 0; i < tblCalendar.getColumnModel().getColumnCount(); i++) {
                TableColumn columnD_n = tblCalendar.getColumnModel().getColumn(i);
                columnD_n.setWidth(COLUMN_WIDTH_M);
                columnD_n.setMaxWidth(COLUMN_WIDTH_M);
                columnD_n.setMinWidth(COLUMN_WIDTH_M);
            }
    	}
    }

    /**
     * Obtiene el mes actual.
     * 
     * @return An int number: [0,12) | -1 = unknown month.
     */
    public int getMonth() {
        int answer = -1;
        String month = (String) spinMonth.getValue();

        for (int i = 0; i < 12; i++) {
            // First month whose name is contained in the spinner value wins; -1 is kept when none
            // matches.
            if (month.indexOf(MONTHS[i]) >= 0) {
                answer = i;
                break;
            }
        }
        return answer;
    }

    /**
     * Obtiene el año actual.
     * 
     * @return Número con el año actual.
     */
    public int getYear() {
        return ((Integer) spinYear.getValue()).intValue();
    }

    /**
     * Obtiene la fecha seleccionada.
     * 
     * @return Fecha seleccionada.
     */
    public int getDate() {
        // Relies on the selection listener keeping the selection on a cell that holds a day
        // number.
        String thisDate = (String) tblCalendar.getValueAt(tblCalendar.getSelectedRow(),
                tblCalendar.getSelectedColumn());
        return Integer.parseInt(thisDate);
    }

    /**
     * Actualiza los días mostrados en el calendario con el mes y año de los selectores,
     * seleccionando el día pasado por parámetro.
     * 
     * @param day A day of month 1-(maximum day of given month).
     */
    private void updateDaysInTable(int day) {
        int month = getMonth();
        int year = ((Integer) spinYear.getValue()).intValue();

        /* Initialize calendar for selected month: */
        GregorianCalendar cal_cGrid = new GregorianCalendar(year, month, 1);
        int numberOfDays = cal_cGrid.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 0 means the month starts on Sunday, 6 on Saturday. Example: a month starting on
        // Wednesday gives 3, and day 10 lands at cell 3+9=12, row 1, column 5.
        int startingSpot = (cal_cGrid.get(Calendar.DAY_OF_WEEK) - 1);

        /* Generate list of days for table: */
        DefaultTableModel modelCalendar = new DefaultTableModel(colNames, 6);
        // If day is not in this month, row 0, column 0 stays selected.
        int selectedRow = 0;
        int selectedCol = 0;
        for (int i = 1; i <= numberOfDays; i++) {
            int currentRow = (startingSpot + (i - 1)) / 7;
            int currentCol = (startingSpot + (i - 1)) % 7;
            // Days are stored as strings, and cells without a day stay null, which the selection
            // listener uses to reject them.
            modelCalendar.setValueAt(i + "", currentRow, currentCol);

            //Store row and column of the given day:
            if (i == day) {
                selectedRow = currentRow;
                selectedCol = currentCol;
            }

        }

        //Apply days to table:
        tblCalendar.setModel(modelCalendar);

        //Configure table columns (again):
        for (int i = 0; i < tblCalendar.getColumnModel().getColumnCount(); i++) {
            TableColumn columnD_n = tblCalendar.getColumnModel().getColumn(i);
            columnD_n.setResizable(false);
            JTextField textField_k_n = new JTextField();
            CalendarCellEditor cellEditor = new CalendarCellEditor(textField_k_n);
            columnD_n.setCellEditor(cellEditor);

            int ancho;
            // Width for size S; resizeCalendar overrides it for M and L.
            ancho = 3 * tblCalendar.getFont().getSize();
            columnD_n.setWidth(ancho);
            columnD_n.setMaxWidth(ancho);
            columnD_n.setMinWidth(ancho);
			
            CalendarCellRenderer renderer = new CalendarCellRenderer();
            columnD_n.setCellRenderer(renderer);
        }

        tblCalendar.clearSelection();
        tblCalendar.addColumnSelectionInterval(selectedCol, selectedCol);
        tblCalendar.addRowSelectionInterval(selectedRow, selectedRow);
        
        // Must run after the new model, because the recreated columns lost the widths set for M
        // and L.
        resizeCalendar();
    }

    /**
     * Actualiza los días mostrados al cambiar el mes o el año, seleccionando el primer día.
     * 
     * @param event Evento de cambio.
     */
    public void stateChanged(ChangeEvent event) {
        updateDaysInTable(1);
    }

    /**
     * Clase para seleccionar una  fecha.
     */
    class CalendarSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent evt_lsEvent) {
            // While selection is cleared or half restored, row or column is -1 and the event is
            // ignored. This also stops the restore below from recursing.
            if (!evt_lsEvent.getValueIsAdjusting() && tblCalendar.getSelectedRow() >= 0 && tblCalendar.getSelectedColumn() >= 0) {
                ListSelectionModel lsModelEvent = (ListSelectionModel) evt_lsEvent.getSource();

                if (!lsModelEvent.isSelectionEmpty()) {
                    //Revisamos que la celda sea valida.
                    String cellValue = (String) tblCalendar.getValueAt(tblCalendar.getSelectedRow(),
                            tblCalendar.getSelectedColumn());

                    //Si la celda tiene un dia...
                    if (cellValue != null) {
                        //Guardamos la celda como valida.
                        lastValidRow = tblCalendar.getSelectedRow();
                        // Remembers the last cell holding a day, used to undo a click on an empty
                        // cell.
                        lastValidCol = tblCalendar.getSelectedColumn();
                    } else {
                        //Si no es una celda valida, restauramos la seleccion.
                        tblCalendar.clearSelection();
                        // Each add call fires this listener again; only after both are applied is
                        // the selection complete.
                        tblCalendar.addColumnSelectionInterval(lastValidCol, lastValidCol);
                        tblCalendar.addRowSelectionInterval(lastValidRow, lastValidRow);
                    }
                }
            }
        }
    }
}
