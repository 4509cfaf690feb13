/*
 * Looks up single records by key in a platform keyed file opened read-only, using a
 * RecordStructure built from the XML element whose id is the file's name. Callers build the layout
 * with createStructure, install it with setStructure, then call readRecord(byte[]) once per key.
 * The no-argument readRecord always throws.
 */
package ar.com.norvimex.file;

import com.ibm.OS4690.FlexosException;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;

/**
 * Search KeyedFile acess
 */
public class SearchKeyFile extends AbstractFile {
  protected com.ibm.OS4690.KeyedFile keyedFile = null;
  protected boolean bFirstTime = true;
  protected byte aCurrentBlockByte[] = null;
  protected int iPosition = 0;
  protected String fileString = "";
  public final static int SKIPBYTES = 512;
  public final static int BLOCKLSIZE = 512;
  public final static int SKIPBYTESBLOCK = 4;
  public static String structureFileString = "Structure.xml";
  
  /**
   * Open failures are printed and rethrown unchanged.
   */
  public SearchKeyFile(File file) throws IOException {
    try {
      // The file is opened read-only; its name is the structure id.
      keyedFile = new com.ibm.OS4690.KeyedFile(file, "r", 48);
      fileString = getFileName(file.getPath());

    } catch(IOException e) {
      e.printStackTrace();
      throw e;
    }
  }
  
  public SearchKeyFile(String fileChar) throws IOException {
    try {
    	keyedFile = new com.ibm.OS4690.KeyedFile(  new File(fileChar), "r", 48);
      // The file name becomes the structure id: "c:\\doc\\EQUCOT.SBT" gives "EQUCOT.SBT".
      fileString = getFileName(fileChar);
    } catch(IOException e) {
      e.printStackTrace();
      throw e;
    }
  }
  
  public void close() throws IOException {
    try {
      keyedFile.closeFull();
    } catch(IOException e) {
      throw e;
    }
  }  
  
  /**
   * The structure is chosen by matching the element id against this file's name.
   */
  public RecordStructure createStructure(Document document) throws Exception {
    return RecordStructure.createDynamicStructure(document, fileString);
  }

  public static void main(String args[]) {
	 
	String fileSource = "";
	 try {
		 fileSource = args[0];
		}catch (Exception exception) {}
	  System.out.println("File Source: "+fileSource);	 
	 
    SearchKeyFile keyFile = null;
    long time = System.currentTimeMillis();
    int count = 0;
    
    try {
    	keyFile = new SearchKeyFile(fileSource);
      Document document = keyFile.getDocument("structure.xml");
      RecordStructure recordStructure = keyFile.createStructure(document);
      keyFile.setStructure(recordStructure);
      Record record = keyFile.readRecord();
      
      // Prints every field of each record tab-separated; timing figures are printed only when an
      // exception ends the run.
      while(record != null) {
        count++;
        for(int l=0; l<keyFile.recordStructure.getLength(); l++) {
          System.out.print(record.getString(l)+"\t");
        }
        
        record = keyFile.readRecord();
      }
    } catch(Exception e) {
      System.out.println("Tiempo "+(System.currentTimeMillis()-time));
      System.out.println("Tiempo por Registro "+(float)(count > 0 ? (System.currentTimeMillis()-time)/count : 0));
      System.out.println("Registro "+count);
      
      e.printStackTrace();
    } finally {
      try {
        keyFile.close();
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }

  public Record readRecord() throws IOException, RecordException {
	  // Sequential reading always throws; lookups go through readRecord(byte[]).
	  throw new RecordException("No implementado");
  }
  
  public Record readRecord(byte array[]) throws IOException, RecordException {
    // The buffer is the full record size, with the key placed at its start; a structure must
    // already be installed, and array needs at least keySize bytes.
    byte byteArray[] = new byte[recordStructure.getRecordSize()];
    System.arraycopy(array, 0, byteArray, 0, recordStructure.getKeySize());

    try {
      keyedFile.read(byteArray, 0);
    } catch(FlexosException e) {
      // A FlexosException from the keyed read is returned as null, meaning no record for that key.
      return null;
    }
    
    // The record is created with the field count, then given the bytes read and the layout used to
    // decode them.
    Record record = new FixedRecord(recordStructure.getLength());
    record.setBytes(byteArray);
    record.setStructure(recordStructure);
    return record;
  }
}
