/*
 * Forwards the Aceptar button's action events to btnOK_actionPerformed of the dialog given to the
 * constructor.
 */
package ar.com.norvimex.pos.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarDlg_btnOK_actionAdapter implements ActionListener {
    private CalendarComponentDlg adaptee;
    CalendarDlg_btnOK_actionAdapter(CalendarComponentDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnOK_actionPerformed(e);
    }
}
