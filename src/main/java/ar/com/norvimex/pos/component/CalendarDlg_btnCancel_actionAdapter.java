/*
 * Forwards the Cancelar button's action events to btnCancel_actionPerformed of the dialog given to
 * the constructor.
 */
package ar.com.norvimex.pos.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarDlg_btnCancel_actionAdapter implements ActionListener {
    private CalendarComponentDlg adaptee;
    CalendarDlg_btnCancel_actionAdapter(CalendarComponentDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnCancel_actionPerformed(e);
    }
}
