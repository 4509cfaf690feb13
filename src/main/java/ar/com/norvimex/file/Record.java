package ar.com.norvimex.file;

import ar.com.norvimex.util.StringUtilities;

import java.util.Vector;

/**
 *           The Record class in the abstract definiton for a file record.
 *
 * @see     Types
 * @see     NumberType
 * @see     Pack
 * @see     StringType
 */
public abstract class Record {
    /**
     * setBytes replaces aByte wholesale and setCurrentStructure resizes it, so iSize does not
     * always equal aByte.length.
     */
    protected byte[] aByte = null;
    protected int iSize = 0;
    protected RecordStructure recordStructure = null;
    protected String messageString = "";
    
    /**
     * Sets the size of the record
     * @param _iSize
     */        
    public Record(int _iSize) {
        // This allocates a zeroed buffer of _iSize bytes. PipeInputStream passes 0 and then
        // supplies the data through setBytes.
        setSize(_iSize);
    }
    
    /**
     * Retrieves the content of the given field as a byte array.
     * @param _field
     * @return 
     * @exception RecordException 
     */
    public abstract byte[] getArrayByte(Field _field) throws RecordException;
    
    /**
     * Retrieves the contents of the record as a byte array.
     * @return 
     */
    public byte[] getByte() {
        return aByte;
    }
    
    /**
     * Retrieves the value of the field at the given index in the form of a long.
     * @param _iIndex 
     * @return <code>0</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the long value represented by the
     * content of the field
     * @exception RecordException 
     */
    public long getLong(int _iIndex) throws RecordException {
        // getValue returns whatever the field type's setValue(byte[]) returns. This cast needs
        // that to be a Types, as Pack's result is.
        Types _types = (Types)getValue(_iIndex);
        if(_types == null) {
            return 0;
        }
        return _types.getLongValue();
    }

    /**
     * Retrieves the value of the field with the given name in the form of a long.
     * @param _string 
     * @return <code>0</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the long value represented by the
     * content of the field
     * @exception RecordException 
     */
    public long getLong(String _string) throws RecordException {
        Types _types = (Types)getValue(_string);
        if(_types == null) {
            return 0;
        }
        return _types.getLongValue();
    }

    /**
     * Retrieves the value of the field at the given index in the form of a int.
     * @param _iIndex 
     * @return <code>0</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the int value represented by the
     * content of the field
     * @exception RecordException 
     */
    public int getInt(int _iIndex) throws RecordException {
        Types _types = (Types)getValue(_iIndex);
        if(_types == null) {
            return 0;
        }
        return _types.getValue();
    }

    /**
     * Retrieves the value of the field with the given name in the form of a int.
     * @param _string 
     * @return <code>0</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the int value represented by the
     * content of the field
     * @exception RecordException 
     */
    public int getInt(String _string) throws RecordException {
        Types _types = (Types)getValue(_string);
        if(_types == null) {
            return 0;
        }
        return _types.getValue();
    }
    
    /**
     * Retrieves the value of the field at the given index as a String.
     * @param _iIndex 
     * @return 
     * @exception RecordException 
     */
    public String getString(int _iIndex) throws RecordException {
        return getStringValue(_iIndex);
    }
    
    /**
     * Retrieves the value of the field with the given name as a String.
     * @param _string 
     * @return 
     * @exception RecordException 
     */
    public String getString(String _string) throws RecordException {
        return (String)getStringValue(_string);
    }
    
    /**
     * Retrieves the value of the field at the given index as a String.
     * @param _iIndex 
     * @return <code>null</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the value represented by the
     * content of the field
     * @exception RecordException 
     */
    public String getStringValue(int _iIndex) throws RecordException {
        // An index past the end of the data in getArrayByte is treated as an absent field, so a
        // short record reads as null rather than failing.
        Field _field = recordStructure.getField(_iIndex);
        byte[] _aByte = null;
        try { 
            _aByte = getArrayByte(_field);
        } catch(ArrayIndexOutOfBoundsException _arrayIndexOutOfBoundsException) {
            return null;
        }
        if(_aByte == null){
            return null;
        }
        
        // Reading a structure field has a side effect. Before the value is decoded, it switches
        // the layout of the fields after it and may resize the buffer.
        if(_field.isStructure()) {
            setCurrentStructure(_field, _iIndex, _aByte);
        }

        Types _type = _field.getType();

        return _type.setStringValue(_aByte);
    }
    
    /**
     * Retrieves the value of the field with the given name as a String.
     * @param _string 
     * @return <code>null</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the value represented by the
     * content of the field
     * @exception RecordException 
     */
    public Object getStringValue(String _string) throws RecordException {
        int _iFieldCount = recordStructure.getFieldPosition(_string);
        return getStringValue(_iFieldCount);
    }
    
    /**
     * Retrieves the value of the field at the given index.
     * @param _iIndex 
     * @return <code>null</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the Object represented by the
     * content of the field
     * @exception RecordException 
     */
    public Object getValue(int _iIndex) throws RecordException {
        Field _field = recordStructure.getField(_iIndex);
        byte[] _aByte = null;
        try { 
            _aByte = getArrayByte(_field);
        } catch(ArrayIndexOutOfBoundsException _arrayIndexOutOfBoundsException) {
            return null;
        }
        if(_aByte == null){
            return null;
        }
        
        if(_field.isStructure()) {
            setCurrentStructure(_field, _iIndex, _aByte);
        }

        Types _type = _field.getType();

        return _type.setValue(_aByte);
    }
    
    /**
     * Retrieves the value of the field with the given name.
     * @param _string 
     * @return <code>null</code> if the field does not exists, also if the content of
     * the field is <code>null</code>; otherwise the Object represented by the
     * content of the field
     * @exception RecordException 
     */
    public Object getValue(String _string) throws RecordException {
        int _iFieldCount = recordStructure.getFieldPosition(_string);
        return getValue(_iFieldCount);
    }
    
    /**
     * Sets the contents of the field as a byte array.
     * @param _field
     * @param _aNewByte 
     * @exception RecordException 
     */
    public abstract void setArrayByte(Field _field, byte[] _aNewByte) throws RecordException;

    /**
     * Sets the contents of the record as a byte array.
     * @param _aByte 
     * @exception RecordException 
     */
    public void setBytes(byte[] _aByte) throws RecordException {
        aByte = _aByte;
    }
    
    /**
     * Sets registration size
     *
     * @param _iSize 
     */     
     public void setSize(int _iSize) {
         iSize = _iSize;
         aByte = new byte[_iSize];
     }
     
     /**
      * Returns the structure of the record
      */ 
     public RecordStructure getStructure() {
         return recordStructure;
     }
 
     /**
      * Sets the structure of the record
      * @param _recordStructure
      */ 
    public void setStructure(RecordStructure _recordStructure) {
        recordStructure = _recordStructure;
    }
        
    /**
     * This method is for setting the contents of a field as a byte array.
     * @param _iIndex 
     * @param _valueTypes 
     * @exception RecordException 
     */
    public void setValue(int _iIndex, Types _valueTypes) throws RecordException {
        try {
            Field _field = recordStructure.getField(_iIndex);
            
            byte[] _aNewArrayByte = null;

            // The layout switch happens before padding. The value is then padded with the field's
            // filler to getLength(): on the left when justified "R", otherwise on the right if
            // isFiller().
            if(_field.isStructure()) {
                setCurrentStructure(_field, _iIndex, _valueTypes);
                if(_field.getJustifyString() != null && _field.getJustifyString().equals("R")) {
                    _valueTypes.setStringValue(StringUtilities.fillLeft(_valueTypes.getStringValue(),_field.getFiller(),_field.getLength()));
                } else if (_field.isFiller()) {
                    _valueTypes.setStringValue(StringUtilities.fillRight(_valueTypes.getStringValue(),_field.getFiller(),_field.getLength()));
                }
            }
            
            Types _types = _field.getType();

            
            _aNewArrayByte = _types.writeValue(_valueTypes);

            this.setArrayByte(_field, _aNewArrayByte);
        } catch(Exception _exception) { 
            // Any failure above, including a runtime exception, is printed and rethrown as a
            // RecordException naming the index.
            _exception.printStackTrace();
            throw new RecordException("Se produjo un error al grabar el registro "+_iIndex);
        }
    }
    
    /**
     * Sets the value of the field with the given name.
     * @param _string 
     * @param _valueTypes 
     * @exception RecordException 
     */
    public void setValue(String _string, Types _valueTypes) throws RecordException {
        int _iFieldCount = recordStructure.getFieldPosition(_string);
        setValue(_iFieldCount, _valueTypes);
    }

    /**
     * Sets the value of the current record, from a String.
     * @param _iIndex 
     * @param _string 
     * @exception RecordException 
     */
    public void setString(int _iIndex, String _string) throws RecordException {
        Field _field = recordStructure.getField(_iIndex);
        // Structure fields are not padded here because setValue pads them after switching the
        // layout, so each field is padded in exactly one place.
        if(!_field.isStructure()) {
            if(_field.getJustifyString() != null && _field.getJustifyString().equals("R")) {
                _string = StringUtilities.fillLeft(_string,_field.getFiller(), _field.getLength());
            } else if (_field.isFiller()) {
                _string = StringUtilities.fillRight(_string,_field.getFiller(), _field.getLength());
            }
            
        }
        setValue(_iIndex, new StringType(_string));
    }

    /**
     * Sets the contents of the field as Pack.
     * @param _iIndex 
     * @param _string 
     * @exception RecordException 
     */
    public void setPack(int _iIndex, String _string) throws RecordException {
        setValue(_iIndex, new Pack(_string));
    }

    /**
     * Sets the contents of the field as Pack.
     * @param _string 
     * @param _valueString 
     * @exception RecordException 
     */
    public void setPack(String _string, String _valueString) throws RecordException {
        setValue(_string, new Pack(_valueString));
    }

    /**
     * Sets the value of the current record, from an Int.
     * @param _iIndex 
     * @param _iValue 
     * @exception RecordException 
     */
    public void setInt(int _iIndex, int _iValue) throws RecordException {
        Field _field = recordStructure.getField(_iIndex);
        
        // The field's own type object is given the value and then written, so it keeps that value
        // after the call.
        Types _types = _field.getType();
        _types.setValue(_iValue);
        setValue(_iIndex, _types);
    }    
    
    /**
     * Sets the value of the current record, from an Int.
     * @param _string 
     * @param _iValue 
     * @exception RecordException 
     */
    public void setInt(String _string, int _iValue) throws RecordException {
        int _iFieldCount = recordStructure.getFieldPosition(_string);
        setInt(_iFieldCount, _iValue);
    }
    
   /**
    * Sets all the defaults of the current record, using the default at
    * position <code>_nroDefault</code> of each field.
    * @param _nroDefault 
    * @exception RecordException 
    */    
   public void setDefaults(int _nroDefault) throws RecordException {
        // No filler is requested, so the ' ' here is never used.
        setDefaults(_nroDefault, ' ', false);
   }

   /**
    * Sets all the defaults of the current record, using the default at
    * position <code>_nroDefault</code> of each field, after filling with the
    * <code>_cDefoultFiller</code> character.
    * @param _nroDefault 
    * @param _cDefoultFiller 
    * @exception RecordException 
    */    
   public void setDefaults(int _nroDefault, char _cDefoultFiller) throws RecordException {
        setDefaults(_nroDefault, _cDefoultFiller, true);
   }

   /**
    * Sets all the defaults of the current record, using the default at
    * position <code>_nroDefault</code> of each field, filling the registry with the character
    * <code>_cDefoultFiller</code> if this was specified.
    * @param _nroDefault 
    * @param _cDefoultFiller 
    * @param _bSetFiller 
    * @exception RecordException 
    */    
   protected void setDefaults(int _nroDefault, char _cDefoultFiller, boolean _bSetFiller) throws RecordException {
        Field _field = null;
        Vector _defaultsVector = null;
        String _string = "";
        try {
            for(int _iIndex = 0; _iIndex < recordStructure.getLength(); _iIndex++) {
                _field = recordStructure.getField(_iIndex);
                if(!_field.isStructure()) {
                    // Each field is first filled from an empty string with the filler character. A
                    // field with no default at this index keeps that fill rather than its earlier
                    // content.
                    if(_bSetFiller ) {  
                        setString(_iIndex, StringUtilities.fillLeft(_string,_cDefoultFiller,_field.getLength()));
                    }
                    _defaultsVector = _field.getDefault();
                    // _nroDefault is a zero-based index into each field's defaults. A field with
                    // fewer defaults is skipped.
                    if(_defaultsVector != null && _defaultsVector.size() > _nroDefault){
                        setString(_iIndex, (String)
                            _defaultsVector.elementAt(_nroDefault));
                    }
                }
            }
        } catch(Exception _exception) {
            // A failure on any one field is printed and replaced by a RecordException with no
            // message. Fields already set stay set.
            _exception.printStackTrace();
            throw new RecordException();
        }
   }
    
    /**
     * Sets the value of the current record, from a String.
     * @param _string 
     * @param _valueString 
     * @exception RecordException 
     */    
    public void setString(String _string, String _valueString) throws RecordException {
        int _iFieldCount = recordStructure.getFieldPosition(_string);
        setString(_iFieldCount, _valueString);
    }
    
    public String toString() {
        // The whole buffer is decoded with the platform's default charset, including any filler
        // and CR/LF bytes.
        return new String(aByte);
    } 
    
    /**
     * Returns the default vector of the field in place <code>_iIndex</code>.
     * @param _iIndex the position of the field in the <b>record structure</b>
     * @return the vector with the default values of the field in place 
     * <code>_iIndex</code>
     */ 
    public Vector getDefault(int _iIndex) {
        return recordStructure.getField(_iIndex).getDefault();
    }
    
    /**
     * Sets the messageString as the message properly by this record
     * @param _messageString
     */
    
    public void setMessageString(String _messageString) {
        messageString = _messageString;
    }

    public String getMessageString() {
        return messageString;
    }

    /**
     * Shall locate CR/LF at the end of the registration
     */
    public void setCRLF() {
        // This overwrites the last two bytes of the buffer, so the layout must leave them free. A
        // buffer shorter than 2 bytes throws ArrayIndexOutOfBoundsException.
        int _iLength = aByte.length;
        aByte[_iLength-2] = (byte)0x0D;
        aByte[_iLength-1] = (byte)0x0A;
    }
    
    /**
     * Sets the current layout as layout of the given field
     * @param _field
     * @param _iIndex
     * @param _aByte
     * @exception RecordException
     */
    protected void setCurrentStructure(Field _field, int _iIndex, byte[] _aByte) throws RecordException {
        Types _type = _field.getType();
        // The decoded field value becomes the condition before the overload below fetches the
        // field's sub-layout.
        _field.setCondition(_type.setStringValue(_aByte));
        setCurrentStructure(_field, _iIndex);
    }

    /**
     * Sets the current layout as layout of the given field
     * @param _field
     * @param _iIndex
     * @param _types
     * @exception RecordException
     */
    protected void setCurrentStructure(Field _field, int _iIndex, Types _types) throws RecordException {
        _field.setCondition(_types.getStringValue());
        setCurrentStructure(_field, _iIndex);
    }

    /**
     * Sets the current layout as layout of the given field
     * @param _field
     * @param _iIndex
     * @throws RecordException
     */
    protected void setCurrentStructure(Field _field, int _iIndex) throws RecordException {
        RecordStructure _recordStructure = _field.getRecordStructure();
        byte[] aNewByte = null;
        
        // The record size is reset to the default size when the sub-layout has no size of its own.
        // It is set to the sub-layout's size when that differs from the current one.
        if(recordStructure.getDefaultSize() != recordStructure.getRecordSize()
            && _recordStructure.getRecordSize() == 0) {
            recordStructure.setRecordSize(recordStructure.getDefaultSize());
            aNewByte = new byte[recordStructure.getDefaultSize()];
        } else if(_recordStructure.getRecordSize() != 0
                && _recordStructure.getRecordSize() != recordStructure.getRecordSize()) {
            recordStructure.setRecordSize(_recordStructure.getRecordSize());
            aNewByte = new byte[_recordStructure.getRecordSize()];
        }

        if(aNewByte != null) {
            int _iLengthByte = aByte.length;
            // The buffer changes only when its length differs from the new size. Growing from 100
            // to 150 bytes keeps the 100 bytes and zero-fills the rest, and shrinking drops the
            // tail.
            if(recordStructure.getRecordSize() > _iLengthByte) {
                System.arraycopy(aByte,0,aNewByte,0,_iLengthByte);
                aByte = aNewByte;
            } else if(recordStructure.getRecordSize() < _iLengthByte) {
                System.arraycopy(aByte,0,aNewByte,0,aNewByte.length);
                aByte = aNewByte;
            }
        }
        
        int _iCount = _field.getCount();
        int _iFieldCount = 0;
        Field _currentField = null;
        // Positions _iIndex+1 to getCount()-1 receive the sub-layout's fields in order. Once those
        // run out, each remaining pass removes the field at the first position past the ones
        // placed. With _iIndex 2, getCount() 6 and two sub-fields, positions 3 and 4 are filled
        // and position 5 is removed once.
        for(int _iFieldIndex  = _iIndex+1; _iFieldIndex < _iCount; _iFieldIndex++) {
            if(_recordStructure.getLength() > _iFieldCount) {
                _currentField = _recordStructure.getField(_iFieldCount);
                recordStructure.addFieldAt(_iFieldIndex, _currentField);
                _iFieldCount++;
            } else {
                recordStructure.removeFieldAt(_iIndex+1+_iFieldCount);
            }
        }
    }
}
