/*
 * Modal dialog that shows a CalendarPanel with Aceptar and Cancelar buttons, in one of three
 * sizes. Aceptar builds a date from the panel's year, month and day, stores it and disposes the
 * dialog. Cancelar or closing the window only disposes it, so getSelectedDate stays null. Callers
 * read getSelectedDate after the dialog closes, and null means no date was accepted.
 */
package ar.com.norvimex.pos.component;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;

public class CalendarComponentDlg extends JDialog {
	private static final long serialVersionUID = 1088293805028353074L;

	// Constantes de tamaños para el Calendario
    public static final String CALENDAR_SIZE_SMALL  = "S";
    public static final String CALENDAR_SIZE_MEDIUM = "M";
    public static final String CALENDAR_SIZE_LARGE  = "L";

    /**
     * Panel sizes grow by 100 pixels in width and in height from S to M to L.
     */
    private static final Dimension  CALENDAR_PANEL_S            = new Dimension(275, 232);
    private static final Dimension  CALENDAR_PANEL_M            = new Dimension(375, 332);
    private static final Dimension  CALENDAR_PANEL_L            = new Dimension(475, 432);

    /**
     * Each button position belongs to one panel size; each Cancelar button sits 90 pixels to the
     * right of its Aceptar button, on the same row.
     */
    private static final Rectangle  CALENDAR_OK_BTN_S             = new Rectangle(55, 195, 85, 24);
    private static final Rectangle  CALENDAR_OK_BTN_M             = new Rectangle(105, 300, 85, 24);
    private static final Rectangle  CALENDAR_OK_BTN_L             = new Rectangle(155, 405, 85, 24);

    private static final Rectangle  CALENDAR_CANCEL_BTN_S         = new Rectangle(145, 195, 85, 24);
    private static final Rectangle  CALENDAR_CANCEL_BTN_M         = new Rectangle(195, 300, 85, 24);
    private static final Rectangle  CALENDAR_CANCEL_BTN_L         = new Rectangle(245, 405, 85, 24);

    /**
     * Defaults to small; this value is kept when the Frame constructor receives an unknown size
     * code, and the Dialog constructor always uses it.
     */
    private String              calendarSize            = "S";

    /**
     * Stays null until Aceptar is pressed.
     */
    private Date                  selectedDate        = null;

    private CalendarPanel         calPanel            = null;
    private BorderLayout        borderLayout        = new BorderLayout();
    private JButton             btnOK               = new JButton();
    private JButton             btnCancel           = new JButton();

    /**
     * Any exception during setup is only printed, so the dialog is still created, possibly without
     * its panel or buttons.
     */
    public CalendarComponentDlg(Frame _parent, String _title, boolean modal, int _month, int _day, int _year, String _size) {
        super(_parent, _title, modal);
        try 
        {
            if (_size.equals(CALENDAR_SIZE_SMALL) || _size.equals(CALENDAR_SIZE_MEDIUM) || _size.equals(CALENDAR_SIZE_LARGE)) {
                this.calendarSize = _size;
            }

            this.calPanel = new CalendarPanel(_month, _day, _year, this.calendarSize);

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // Forces modality, whatever the modal argument was.
            setModal(true);
            jbInit();
            pack();
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    /**
     * Same setup as the Frame constructor, but always with the small size.
     */
    public CalendarComponentDlg(Dialog _parent, String _title, boolean modal, int _month, int _day, int _year) {
        super(_parent, _title, modal);
        try 
        {
            this.calPanel = new CalendarPanel(_month, _day, _year, this.calendarSize);

            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            setModal(true);
            jbInit();
            pack();
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    /**
     * Both buttons are added to the calendar panel itself with fixed bounds; any size other than L
     * or M gets the small layout.
     */
    private void jbInit() throws Exception {

        setResizable(false);
        getContentPane().setLayout(borderLayout);
        getContentPane().add(this.calPanel, BorderLayout.CENTER);

        btnOK.setText("Aceptar");
        btnOK.addActionListener(new CalendarDlg_btnOK_actionAdapter(this));

        btnCancel.setText("Cancelar");
        btnCancel.addActionListener(new CalendarDlg_btnCancel_actionAdapter(this));

        this.calPanel.add(btnOK);
        this.calPanel.add(btnCancel);

        if (this.calendarSize.equals(CALENDAR_SIZE_LARGE))
        {    
            btnOK.setBounds(CALENDAR_OK_BTN_L);
            btnCancel.setBounds(CALENDAR_CANCEL_BTN_L);
            this.calPanel.setMinimumSize(CALENDAR_PANEL_L);
            this.calPanel.setPreferredSize(CALENDAR_PANEL_L);
        } 
        else if (this.calendarSize.equals(CALENDAR_SIZE_MEDIUM)) 
        {
            btnOK.setBounds(CALENDAR_OK_BTN_M);
            btnCancel.setBounds(CALENDAR_CANCEL_BTN_M);
            this.calPanel.setMinimumSize(CALENDAR_PANEL_M);
            this.calPanel.setPreferredSize(CALENDAR_PANEL_M);
        } 
        else 
        {
            btnOK.setBounds(CALENDAR_OK_BTN_S);
            btnCancel.setBounds(CALENDAR_CANCEL_BTN_S);
            this.calPanel.setMinimumSize(CALENDAR_PANEL_S);
            this.calPanel.setPreferredSize(CALENDAR_PANEL_S);
        }
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    public void btnOK_actionPerformed(ActionEvent e) {

        // GregorianCalendar takes a zero-based month, so getMonth() must return 0 for January; the
        // time is midnight in the default time zone.
        GregorianCalendar gc = new GregorianCalendar(this.calPanel.getYear(),this.calPanel.getMonth(),this.calPanel.getDate());

        long timestamp= gc.getTimeInMillis();
        this.selectedDate = new Date(timestamp);

        // Closing the modal dialog returns control to the code that showed it, which can then read
        // selectedDate.
        dispose();
    }
    
    /**
     * Leaves selectedDate as it was, which is null unless Aceptar was pressed earlier.
     */
    public void btnCancel_actionPerformed(ActionEvent e) {
        dispose();
    }
}
