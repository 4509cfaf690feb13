/*
 * Opens a date-picker dialog set to today and, when a date comes back, writes it formatted into
 * the bound component if that is an InputTextComponent. The format pattern, dialog position and
 * size code are instance fields set through the setters, and they are read on every message.
 */
package ar.com.norvimex.pos.handler;

import ar.com.norvimex.communication.InputMessage;
import ar.com.norvimex.pos.component.CalendarComponentDlg;
import ar.com.norvimex.pos.component.Handler;
import ar.com.norvimex.pos.component.InputTextComponent;
import ar.com.norvimex.pos.component.TextComponent;

import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarHandler extends Handler {

  /**
   * SimpleDateFormat pattern giving a two-digit day, a two-digit month and a four-digit year,
   * separated by slashes.
   */
  private String formatDate = "dd/MM/yyyy";

  private Point location = new Point(25, 25);

  private String size = "S";

  public CalendarHandler() {
  }

  public void handleMessage(InputMessage _inputMessage) {
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(new Date());
    // Calendar.MONTH is zero-based, so January is 0; the value goes to the dialog unchanged.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    int year = calendar.get(Calendar.YEAR);
    CalendarComponentDlg calendarDialog = new CalendarComponentDlg(component.getBridge(),
        "Seleccione una fecha", true, month, day, year, size);
    calendarDialog.setLocation(location);
    calendarDialog.show();
    // Read only after show() returns; a null result means no date is written.
    Date date = calendarDialog.getSelectedDate();
    if (date != null) {
      if (component instanceof InputTextComponent) {
        InputTextComponent _component = (InputTextComponent) component;
        _component.setText(formatedDate(date));
      }
      else if (component instanceof TextComponent) {
      }
    }
  }

  private String formatedDate(Date date) {
    // A new formatter is built on each call, so no SimpleDateFormat is shared between calls; a bad
    // pattern from setFormatDate throws IllegalArgumentException here.
    SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
    return sdf.format(date);
  }

  public String getFormatDate() {
    return formatDate;
  }

  public void setFormatDate(String formatDate) {
    this.formatDate = formatDate;
  }

  public Point getLocation() {
    return location;
  }

  public void setLocation(Point location) {
    this.location = location;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    // Stored upper-case, so "s" and "S" are the same; a null argument throws NullPointerException.
    this.size = size.toUpperCase();
  }

}
