/*
 * Carries one named text value of an event message, with optional display attributes for font
 * type, font size and colors. The value may carry a row index as a second semicolon-separated
 * part, which getIndex extracts on first use.
 */
package ar.com.norvimex.pos.messageevent;

public class MessageEventMessageStringParameter extends MessageEventMessageAbstractParameter{

	private static final long serialVersionUID = 2956793300057709709L;
	private String value = null;
	/**
	 * -1 means no index has been set or parsed yet, and getIndex parses the value again while it
	 * stays -1.
	 */
	private int index = -1;
	private String fontType = null ;
	private int fontSize = 0 ;
	private String backGround = null ;
	private String foreGround = null ;

	
	public MessageEventMessageStringParameter(){
		
		
	}

	public MessageEventMessageStringParameter(String _name, String _value){
		
		this.name = _name;
		this.value = _value;
		
	}
	
	public String getValue(){
		
		return this.value;
		
	}

	public void setValue(String value){
		
		this.value = value;
		
	}

	public String getBackGround() {
		return backGround;
	}

	public void setBackGround(String backGround) {
		this.backGround = backGround;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontType() {
		return fontType;
	}

	public void setFontType(String fontType) {
		this.fontType = fontType;
	}

	public String getForeGround() {
		return foreGround;
	}

	public void setForeGround(String foreGround) {
		this.foreGround = foreGround;
	}

	/**
	 * A value such as "Total;idx=3" sets the index to 3 and cuts the value down to "Total", so
	 * getValue returns the shorter text only after this call. Without a second part, or without
	 * '=' in it, the index stays -1 and the value keeps its text before the first ';'. A null
	 * value throws NullPointerException, and non-numeric text after '=' throws
	 * NumberFormatException.
	 */
	public int getIndex() {
		if(index == -1) {		
			String[] value = this.value.split(";");
			if(value.length > 1) {
				String[] index = value[1].split("=");
				if(index.length > 1) {
					this.index = new Integer(index[1]).intValue();			
				}
			}
			this.value = value[0];
		}
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	
	
}
