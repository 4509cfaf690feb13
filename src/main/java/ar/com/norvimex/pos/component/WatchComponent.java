package ar.com.norvimex.pos.component;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class WatchComponent extends TextComponent implements Component
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Static: created by the first WatchComponent and then shared by all of them.
	 */
	private static Clock clock = null; 	//clock shared by all instances
	SimpleDateFormat simpleDateFormat = null; 	//date formater
	/**
	 * hh is a 12-hour field, so 14:05:09 is shown as "02:05:09".
	 */
	String formatString = "hh:mm:ss";

	/**
	 * WatchComponent constructor comment.
	 */
	public WatchComponent() 
	{
		super();
		if(clock==null)
		{
			clock = new Clock(); 
			new Thread(clock,"Clock").start(); 	//one clock for all watches
		}
	}
    /**
     * Builds the date formatter and registers this component as observer of the clock.
     */
	public void initializeComponent()
	{
		// The formatter is built from formatString at this moment. setFormatString must be called
		// before this to take effect.
		simpleDateFormat = new SimpleDateFormat(formatString);
		DateFormatSymbols _symbols = simpleDateFormat.getDateFormatSymbols();
		
		String[] _days = _symbols.getWeekdays();
		toUpper(_days);
		_symbols.setWeekdays(_days);
		
		String[] _months = _symbols.getMonths();
		toUpper(_months);
		_symbols.setMonths(_months);
		
		// Each call registers one more observer on the shared clock.
		clock.addObserver(
							new Observer()
							{
								public void update(Observable _o, Object _arg)
								{
									// Runs on the Clock thread at every tick. Nothing is drawn
									// until a bridge is set and the parent is visible.
									java.awt.Container _parent = getParent();
									if(bridge!=null && _parent!=null && _parent.isVisible())
									{
										// The text is updated only when this component is the one
										// found at its own location in the parent.
										if(_parent.getComponentAt(getLocation()) == WatchComponent.this) //only paint if the component is visible
										{
											String _formatstring = simpleDateFormat.format((Date)_arg);
											setText(_formatstring);
										}
									}
								}
							});
	}
	
    /**
     * Transforms the first letter to the string into upper case
     * @param _array String array for the name of days and/or months in the locale
     */
	private void toUpper(String[] _array)
	{
		// Capitalises only the first letter: "lunes" becomes "Lunes". Null and empty entries are
		// skipped; the weekday array has an empty entry at index 0.
		for(int _idx=0;_idx<_array.length;_idx++)
		{
			String _value = _array[_idx];
			if (_value!=null && _value.length()!=0)
				_array[_idx]=""+Character.toUpperCase(_value.charAt(0))+_value.substring(1,_value.length());
		}
	}
    /**
     * Returns the SimpleDateFormat pattern used for the time display.
     * @return String
     */
	public String getFormatString()
	{
		return formatString;
	}
    /**
     * Sets the SimpleDateFormat pattern used for the time display.
     * @param newFormatString String
     */
	public void setFormatString(String newFormatString)
	{
		formatString = newFormatString;
	}
    /**
     * Indicates the refresh rate (in seconds) of the clock, that is how often
     * the time is sent to the observers.
     * @return int integer containing the updating rate of the time information
     */
	public int getRefresh()
	{
		return clock.getIRefresh();
	}
    /**
     * Defines the refresh rate of the clock. The clock is shared, so this affects
     * every WatchComponent instance.
     * @param newRefresh int integer containing the updating rate of the time information
     */
	public void setRefresh(int newRefresh)
	{
		// The clock is shared, so this changes the rate for every watch.
		clock.setIRefresh(newRefresh);
	}

/**
 * <p> Clock thread class. Is the source of the propagation of the time updates to the watches 
 * on the views.</p>
 */
class Clock extends Observable implements Runnable 
{

	int iRefresh = 1;

	/**
	 * Required method for the Runnable interface. Notifies the observers with a new
	 * date object on every tick.
	 */
	public void run()
	{
		// Ticks forever. The first notification comes right after the thread starts.
		while(true)
		{
			
			setChanged();
			notifyObservers(new Date());
			try
			{
				// getRefresh is the enclosing watch's method, and it reads this same clock. A
				// refresh of 1 sleeps 1000 ms.
				Thread.sleep(1000*getRefresh());
			}
			catch(InterruptedException _interruptedException)
			{
				
			}
		}
	}

	/**
	 * Getter for the refresh.
	 * @return the clock's refresh rate for the time realated updates.
	 */
	public int getIRefresh()
	{
		return iRefresh;
	}

	/** 
	 * Sets the refresh rate on the Clock instance; only a lower rate than the current one is taken.
	 * @param _refresh rate specified in seconds for the tick updates
	 */
	public void setIRefresh(int _refresh)
	{
		// The rate can only be lowered. With the current rate at 1, setting 5 is ignored.
		if(_refresh<iRefresh)
			iRefresh = _refresh;
	}

}//end Inner class clock
}
