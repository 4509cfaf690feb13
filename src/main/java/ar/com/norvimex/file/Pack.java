package ar.com.norvimex.file;

/**
 *          The Pack class represents the types of value Pack.
 *
 * @see     java.lang.Object
 */
public class Pack extends Types {
    private static final long serialVersionUID = 1L;    
    /**
     * iValue also acts as a "not parsed yet" mark. getValue treats 0 as a cue to parse
     * valueString, so a value that really is zero is parsed from text again on every call.
     */
    protected int iValue = 0;
    protected static final int SIZE = 4;
    protected String valueString = "";
        
    /**
     * Default constructor of the Pack object.
     */
    public Pack() {
        super();
    }
    
    /**
     * Constructor of the Pack object, with an integer as parameter.
     * 
     * @param _iValue an integer which will be converted in a Pack object. 
     */ 
    public Pack(int _iValue) {
        iValue = _iValue;
        valueString = String.valueOf(_iValue);
    }

    /**
     * Constructor of the Pack object, with a String as parameter.
     * 
     * @param _string a String which will be converted in a Pack object. 
     */ 
    public Pack(String _string) {
        valueString = _string;
    }

    /**
     * Determines is the value of this Pack object is the same as
     * the value of the given Object.
     * 
     * @param _object the Object to be compared
     * @return true if the value of this Pack object is the same as the value 
     * of the given Object; false otherwise.
     */ 
    public boolean equals(Object _object) {
        // Values are compared by their text only, so a Pack holding "0012" is not equal to one
        // holding "12", even though both parse to 12.
        if(getStringValue().equals(((Pack)_object).getStringValue())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the value of this Pack object as an int.
     * 
     * @return the integer represented by this object.
     **/
    public int getValue() { 
        if(iValue == 0) {
            if(valueString == null || valueString.length() == 0) {
                return 0;
            }
            // trimZero has to run before decoding because Integer.decode reads a leading 0 as
            // octal: "012" would give 10, not 12. It also leaves valueString in its trimmed form.
            byte[] _aiByte = valueString.getBytes();
            valueString = trimZero(_aiByte);
            iValue = Integer.decode(valueString).intValue();
        }
        return iValue; 
    }

    /**
     * Sets the value of this Pack object as an int.
     * 
     * @param _iValue an int which will be the value of the Pack object
     **/
    public void setValue(int _iValue) {
        valueString = Integer.toString(_iValue);
        iValue = _iValue;
    }

    /**
     * Returns the String value of this object.
     * @return a String representation of this object
     **/
    public String getStringValue() {
        return valueString;
    }
    
    /**
     * Sets the value of this Pack object as an <i>String</i>.
     * 
     * @param _aByte the byte array which will contain the values of this object
     * @return null if the parameter is <i>null</i>; otherwise a String representation
     * of this object
     */
    public String setStringValue(byte[] _aByte) {
        if(_aByte == null) {
            return null;
        }
        // Clearing iValue makes the next getValue parse the new text. The text is not trimmed, so
        // leading zeros stay: bytes 0x00 0x12 give "0012".
        iValue = 0;
        valueString = new String(convert(_aByte));
        return valueString;
    }

    /**
     * Sets the value of this Pack object as an <i>Object</i>.
     * 
     * @param _aByte the byte array which will contain the values of this object
     * @return null if the parameter is <i>null</i>; otherwise an Object type Pack
     */
    public Object setValue(byte[] _aByte)
        {
        if(_aByte == null) {
            return null;
        }
        // This updates this object and also returns a separate Pack. If a nibble from A to F is
        // left after the sign position, the text is not a decimal number and decode throws
        // NumberFormatException.
        valueString = trimZero(convert(_aByte));
        iValue = Integer.decode(valueString).intValue();        
        return new Pack(iValue);        
    }

    /**
     * Returns the byte array representation of this object.
     * 
     * @return a byte array type Pack object
     */
    public byte[] writeValue()
        {
        // Only the low nibble of each character is kept, two per byte, so a '-' becomes the sign
        // nibble D. "1234" gives 0x12 0x34, and "-123" gives 0xD1 0x23.
        byte[] _aByte = valueString.getBytes();
        byte[] _aPackByte = null;
        int _iLength = _aByte.length/2;

        // An odd character count puts F in the first byte's high nibble: "123" gives 0xF1 0x23,
        // and "-12" gives 0xFD 0x12.
        if(_aByte.length%2 !=0) {
            _iLength++;
            _aPackByte = new byte[_iLength];
            for(int _iIndex = _iLength-1; _iIndex >= 1; _iIndex--) {
                _aPackByte[_iIndex] = (byte)(((_aByte[_iIndex*2-1]&0x0F)<<4)|_aByte[_iIndex*2]&0x0F);
            }
            _aPackByte[0] = (byte)(0xF0|_aByte[0]&0x0F);
        } else {
            _aPackByte = new byte[_iLength];
            for(int _iIndex = _iLength-1; _iIndex >= 0; _iIndex--) {
                _aPackByte[_iIndex] = (byte)(((_aByte[_iIndex*2]&0x0F)<<4)|_aByte[_iIndex*2+1]&0x0F);
            }
        }
        return _aPackByte; 
    }

    /**
     * Returns the byte array representation of the given object.
     * 
     * @param _object and Object of the type Pack which will be converted in an array byte
     * @return a byte array representation of the _object object
     */
    public byte[] writeValue(Object _object) {
        Pack _pack = (Pack)_object;
        return _pack.writeValue();
    }
    
    /**
     * Converts the value of the given byte array into a new one where every nibble represents
     * a value for the Pack object.
     * 
     * @param _aByte a byte array which contains the values de convert
     * @return the converted byte array
     */ 
    protected byte[] convert(byte[] _aByte)
        {
        // Each input byte becomes two characters, '0' plus the nibble, high nibble first, so a
        // nibble above 9 becomes one of ':' to '?'. An empty array returns an empty array.
        int _iLength = _aByte.length;
        byte[] _aPackByte = new byte[_iLength*2];
        int _iPackIndex = 0;
        for(int _iIndex = _iLength-1; _iIndex >= 0; _iIndex--) {
            _iPackIndex = 2*_iIndex;
            _aPackByte[_iPackIndex+1] = (byte)(0x30|((_aByte[_iIndex])&0x0F));
            _aPackByte[_iPackIndex] = (byte)(0x30|((_aByte[_iIndex]>>4)&0x0F));                
        }
        if(_aPackByte.length==0) {
            return _aPackByte;
        }
        // A leading F pad becomes '0'. If the next nibble is the sign D, it becomes '-' and the
        // pad is dropped, so 0xFD 0x12 goes from "?=12" to "-12". A leading D alone, as in 0xD1
        // 0x23, gives "-123".
        if(_aPackByte[0] == 0x3F) {
            _aPackByte[0] = 0x30;
            if(_aPackByte[1] == 0x3D) {
                _aPackByte[1] = 0x2D;
                byte[] _aNewPackByte = new byte[_aPackByte.length-1];
                System.arraycopy(_aPackByte,1,_aNewPackByte,0,_aNewPackByte.length);
                _aPackByte = _aNewPackByte;
            }
        } else if(_aPackByte[0] == 0x3D) {
            _aPackByte[0] = 0x2D;
        }
        return _aPackByte;
         
    }
    
    /**
     * Removes the leading '0' characters, except if the remaining one is the last
     * in the array. If it is not negative, the String will contain only digits, otherwise
     * the String will contain the char '-' at its beggining. 
     *     
     * @param _aByte the array which contains a PACK representation to convert
     * @return a String whose value is the value of the given array
     */ 
    protected String trimZero(byte[] _aByte) {
        int _iPackLength = _aByte.length;
        int _iIndex = 0;
        
        // This skips a '-' and then leading '0' characters, but never the last one: "-0012" gives
        // "-12" and "000" gives "0". An empty array throws ArrayIndexOutOfBoundsException.
        if(_aByte[0] == 0x2D) {
            _iIndex = 1;
        }
        while((_iIndex < _iPackLength-1) && (_aByte[_iIndex]==0x30)){
            _iIndex++;
        }
        if(_aByte[0] == 0x2D) {
            return (new StringBuffer()).append("-").
                        append(new String(_aByte,_iIndex,_iPackLength-_iIndex)).toString();
        }
        return new String(_aByte,_iIndex,_iPackLength-_iIndex);
    } 
    
    /**
     * @return A String object representing this Pack's value. 
     */
    public String toString() {
        return (new StringBuffer()).append("valueString: ").
                    append(valueString).append(" ivalue: ").
                    append(iValue).toString();
    }
    
    public static void main(String[] _aArgumentString)
        {
        byte[] _aByte = new byte[2];
        _aByte[0] = (byte)0xFD;
        _aByte[1] = (byte)0x21;
    }

}
