package ar.com.norvimex.file;

import ar.com.norvimex.xml.NodeUtils;

import com.ibm.OS4690.POSPipeInputStream;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>PipeInputStream</code> class is an POS pipe input file.
 * This class is useful to read tuples from a pipe definded like POS pipe
 * and to leave them into a Record object.
 *
 * @see           com.ibm.OS4690.POSPipeInputStream
 * @see           ar.com.norvimex.file.Field
 * @see           ar.com.norvimex.file.Pack
 * @see           ar.com.norvimex.file.RecordStructure
 */
public class PipeInputStream extends AbstractFile {
    protected int iRecordSize = 0;
    protected byte[] aRecord = null;
    protected int iPosition = 0;
    protected int iSize = 0;
    protected String nameString = "";
    protected boolean bSleep = false;

    protected POSPipeInputStream posPipeInputStream = null;
    
    public static final int BLOCKLSIZE = 512;
    public static final int DEFAULTLINELENGTH = 120;
    public static final int TIMESLEEP = 100;
    public static String structureFileString = "c:\\trabajos\\Structure.xml";

    /**
     *   Creates the stream on the POS pipe with the given name and size
     *
     *   @param _string
     *   @param _iSize
     *   @exception IOException
     */
    public PipeInputStream(String _string, int _iSize) throws IOException {
        super();
        nameString = _string; 
        iSize = _iSize;
        posPipeInputStream = new POSPipeInputStream(_string, _iSize);
    }
        
    /**
     *   Close the file.  The file should be closed after all the records
     *   have been read
     */
    public void close() throws IOException {
        try{
            posPipeInputStream.close();
        } catch(IOException _ioException) {
            throw _ioException;
        }
    }

    /**
     *   Crates the file structure by using the _document
     *
     *   @param _document
     *   @return RecordStructure
     *   @exception Exception
     */
    public RecordStructure createStructure(Document _document)
        throws Exception
        {
        //Busca el id de este file
        Node _node = NodeUtils.findChildByID(_document, nameString, true); 

        // Only the first character of the delimiter text is used. An empty delimiter throws
        // StringIndexOutOfBoundsException.
        String _delimiterString = NodeUtils.getTextValue(_node, "delimiter"); 
        RecordStructure _recordStructure = 
            new RecordStructure(_delimiterString.charAt(0));
        NodeList _nodeList = NodeUtils.getElementsByTagName(_node, "field");
        int iLength = _nodeList.getLength();
        Node _fieldNode = null;
        String _typeString = null;
        String _nameString = null;
        String _positionString = null;
        Types _types = null;
        int _iFieldPosition = 0;
        
        for(int _iIndex = 0; _iIndex < iLength; _iIndex++) {
            _fieldNode = _nodeList.item(_iIndex);
            _typeString = NodeUtils.getTextValue(_fieldNode,"type");
            _nameString = NodeUtils.getTextValue(_fieldNode, "name"); 
            _positionString = NodeUtils.getTextValue(_fieldNode, "position"); 
            // The type text must name a Types subclass with a public no-argument constructor.
            // Fields are added in document order, and position is parsed as a decimal int.
            _types = (Types) Class.forName(_typeString).newInstance();
            _iFieldPosition = Integer.valueOf(_positionString).intValue();
            _recordStructure.addField(new Field(_types,_nameString,_iFieldPosition));
        }
        return _recordStructure;
    } 

    /**
     * Expands the capacity of the given record buffer
     */
    private byte[] expandCapacity(byte[] _aRecord) {
        byte[] aNewRecord;
        // Capacity doubles plus two, so 120 grows to 242. Only the first iPosition bytes are
        // copied, so iPosition must hold the fill count when this is called.
        int _iNewCapacity = (_aRecord.length+1)*2;
        aNewRecord = new byte[_iNewCapacity];
        System.arraycopy(_aRecord, 0, aNewRecord, 0, iPosition);
        return aNewRecord;
    }

    public boolean isBSleep() {
        return bSleep;
    }
    
    public static void main(String[] args)
        {
        PipeInputStream _keyFile = null;
        long startTime = 0;        
        int recordCount = 0;

        try {
            _keyFile =  new PipeInputStream("pi:TICKET", 800);
            Document _document = _keyFile.getDocument(structureFileString);
            _keyFile.setStructure(_keyFile.createStructure(_document));
            startTime = System.currentTimeMillis();            
            
            Record _record;
            while (true) {
                _record = _keyFile.readRecord();
                recordCount++;
                for (int fieldIndex = 0; fieldIndex < _keyFile.recordStructure.getLength(); fieldIndex++) {
                    System.out.print(_record.getString(fieldIndex) + "\t");
                }
            }
        } catch(Exception _exception) {
            System.out.println("Tiempo " + (System.currentTimeMillis() - startTime));
            System.out.println("Tiempo por Registro " + (float) (recordCount == 0 ? 0 : (System.currentTimeMillis() - startTime)/recordCount));
            System.out.println("Registro " + recordCount);
            _exception.printStackTrace();
        } finally {
            try {
                _keyFile.close();
            } catch (Exception _exception) {
                _exception.printStackTrace();
            }
        }
    }



    protected void read(byte[] _aByte) throws IOException { 
        posPipeInputStream.read(_aByte);
    }

    protected void read(byte[] _aByte, int _iOffset, int _iLength) throws IOException { 
        posPipeInputStream.read(_aByte,_iOffset,_iLength);
    }


    /**
     *   Reads a record from the file and complies with the structure
     *   
     *   @return Record, or null when the end-of-data marker or the end of the stream is read
     *   @exception IOException
     *   @exception RecordException
     */
    public Record readRecord()
        throws IOException, RecordException { 
        
        // The working buffer starts at 120 bytes and grows as needed. iPosition is reset so each
        // record starts empty.
        byte[] _aRecord =  new byte[DEFAULTLINELENGTH];
        byte[] _aReturnRecord;
        DelimitedRecord _record = null;
        int _iChar = 0;
        iPosition = 0;

        //Reads until a line feed, the end-of-data marker (0x82) or the end of the stream (-1)

        for(_iChar = posPipeInputStream.read(); _iChar != -1 && (byte)_iChar != -126; _iChar = posPipeInputStream.read()) {
            // The line feed ends the record and is not stored. A carriage return before it is kept
            // as data.
            if((char)_iChar == '\n') {
                break;
            }
            sleep();
            if (iPosition >= _aRecord.length) {
                _aRecord = expandCapacity(_aRecord);
            }
            _aRecord[iPosition] = (byte)_iChar;
            iPosition++;
        }
        // The marker is compared as a signed byte: 0x82 is 130, and (byte)130 is -126. Any partial
        // line read before the marker or the end is dropped and null is returned.
        if(_iChar == -1 || (byte)_iChar == -126) {
            return null;
        } else {
            // Exactly the bytes read are copied, so an empty line gives a zero-length record.
            // setBytes replaces the buffer that DelimitedRecord(0) allocated.
            _aReturnRecord = new byte[iPosition];
            System.arraycopy(_aRecord, 0, _aReturnRecord, 0, iPosition);
            _record = new DelimitedRecord(0);
            _record.setBytes(_aReturnRecord);

            // Every record gets the same structure object held by this stream.
            _record.setStructure(recordStructure);
        }
        return _record;

    }

    public void setBSleep(boolean newBSleep) {
        bSleep = newBSleep;
    }
    
    /**
     *   Waits while no data is available, if sleeping is enabled
     */
    protected void sleep() { 
        if(bSleep) {
            try {
                // This polls every 100 ms until data is available. Any exception, including an
                // interruption, ends the wait and prints a message instead of being thrown.
                while(posPipeInputStream.available() == 0) {
                    Thread.sleep(TIMESLEEP);
                }
            } catch(Exception _exception) {
                System.out.println("Sleep");
            }
        }
    }

}
