package ar.com.norvimex.pos.component;

import java.io.Serializable;

/**
 * Pairs a function code with optional data. On a double click, JTableComponent looks the first
 * entry's code up in the POS key map and dispatches it with this data.
 */
public class KeySequence implements Serializable {

	private static final long serialVersionUID = 1L;
	
    public static final String FUNTION_CODE_BEGIN_PARAM = "BEGIN_FUNCTION_CODE";
    public static final String FUNTION_CODE_END_PARAM = "END_FUNCTION_CODE";

	private int functionCode;
	private String functionData;
	private String name;

	/**
	 * Leaves the code at 0 and the data null.
	 */
	public KeySequence() {
        super();
	}

    /**
     * The constructor for KeySequence
     * @param _functionCode The functionCode
     * @param _functionData The functionData
     */
    public KeySequence(int _functionCode,String _functionData) {
        super();
        functionCode = _functionCode;
        functionData = _functionData;        
    }

    /**
     * Method to get name.
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Method to set name.
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Method to get code.
     * @return Returns the code.
     */
    public int getCode() {
        return this.functionCode;
    }

    /**
     * Method to get data.
     * @return Returns the data.
     */
    public String getData() {
        return this.functionData;
    }

    /**
     * Method to set code.
     * @param newCode The code to set.
     */
    public void setCode(int newCode) {
        this.functionCode = newCode;
    }

    /**
     * Method to set data.
     * @param newData The data to set.
     */
    public void setData(String newData) {
        this.functionData = newData;
    }
}
