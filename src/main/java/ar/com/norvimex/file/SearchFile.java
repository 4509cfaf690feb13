/*
 * Filters the records of another AbstractFile, returning only those whose selected bytes match a
 * comparison record. Setup order: install the wrapped file's structure, call
 * createCompareStructure with the field names to match, then setParameters with one value per
 * name. readRecord then pulls records from the wrapped file until one matches or the file ends.
 * Building, installing and reading the structure and closing the file are all delegated to the
 * wrapped file.
 */
package ar.com.norvimex.file;

import java.io.IOException;

import org.w3c.dom.Document;

/**
 * Buscar en Secuencial
 */
public class SearchFile extends AbstractFile {
	protected int iPosition = 0;
	protected String fileString = "";
	protected AbstractFile abstractFile = null;	
	protected RecordStructure compareRecordStructure = null;
	protected Record compareRecord = null;
	
	public final static int SKIPBYTES = 512;
	public final static int BLOCKLSIZE = 512;	
	public final static int SKIPBYTESBLOCK = 4;
	public static String structureFileString = "Structure.xml";
	
	public SearchFile(AbstractFile abstractFile) throws IOException {
		this.abstractFile = abstractFile;
	}
	 
	public void close() throws Exception {
		abstractFile.close();
	} 
	
	/**
	 * Returns the difference of the first differing byte, skipping positions where either side is
	 * zero. For example, a reference of {65,0,67} and a comparison of {65,66,68} skips index 1 and
	 * returns 67-68 = -1.
	 */
	public int compareTo(byte[] ireferenceArray, byte iCompareArray[]) {
		int i = 0;
		int iLength = iCompareArray.length;
		
		for(i=0; i<iLength; i++) {
			try {
				// A zero byte on either side is ignored, so unset bytes in the comparison record
				// match anything.
				if((iCompareArray[i] != 0) && (ireferenceArray[i] != 0)) {
					if(ireferenceArray[i] != iCompareArray[i]) {
						return ireferenceArray[i] - iCompareArray[i];
					}
				} 
			} catch(Exception e) {
				// An exception, for example a reference shorter than the comparison, counts as a
				// mismatch.
				return -1;
			}
		}
		
		return 0;
	}
	
	/**
	 * The wrapped file's structure must be set first. Names resolve to the same Field objects, so
	 * compare fields keep their offsets into the full record; an unknown name throws
	 * RecordException.
	 */
	public void createCompareStructure(String compareString[]) 
			throws Exception {
		RecordStructure recordStructure = getRecordStructure();
		compareRecordStructure = new RecordStructure(recordStructure.getRecordSize(), recordStructure.getKeySize());
		// An existing compare record is reused and only resized to the record size.
		if (compareRecord == null) {
			compareRecord = new FixedRecord(0);
		} 
		
		compareRecord.setSize(recordStructure.getRecordSize());		
		int length = compareString.length;
		
		for(int i = 0; i<length; i++) {
			compareRecordStructure.addField(recordStructure.getField(compareString[i]));
		}	
		
		compareRecord.setStructure(compareRecordStructure);
	}
	
	public RecordStructure createStructure(Document document) throws Exception {
		return abstractFile.createStructure(document);
	}

	public Record getCompareRecord() {
		return compareRecord;
	}
	
	public RecordStructure getCompareRecordStructure() {
		return compareRecordStructure;
	}
	
	public RecordStructure getRecordStructure() {
		return abstractFile.getRecordStructure();
	}

	public static void main(String args[]) {
		String fileSource = "c:\\doc\\sucesion_real";
		
		try {
			fileSource = args[0];
		}
		catch (Exception e) {
			/* Si no hay parmetro tomo uno por default*/
		}		
		
		
		SearchFile searchFile = null;
		long time = System.currentTimeMillis();
		int count = 0;

		try {
			searchFile = new SearchFile(new KeyFile(fileSource));
			Document document = searchFile.getDocument("structure.xml");
			RecordStructure recordStructure = searchFile.createStructure(document);
			searchFile.setStructure(recordStructure);
			// createCompareStructure reuses this preset record and only sets its size.
			searchFile.compareRecord = new FixedRecord(72);
			
			String compares[] = new String[1];
			compares[0] = "OPERNAME";
			Types types[] = new Types[1]; 
			types[0] = new StringType("prueba");
			
			searchFile.createCompareStructure(compares);
			searchFile.setParameters(types);			
			Record record = searchFile.readRecord();

			while(record != null) {
				//Aqui puedo aplicar condiciones adicionales
				// Puestas al rededor del mensaje
				while(record != null) {
					
					count++;
					
					for(int l=0; l<searchFile.getRecordStructure().getLength(); l++) {
						System.out.print(record.getString(l)+"\t");
					}
					
					record = searchFile.readRecord();
				}			
					
				types[0] = new StringType("0");
				searchFile.setParameters(types);
			}					
				
			System.out.println("Tiempo "+(System.currentTimeMillis()-time));
			System.out.println("Tiempo por Registro "+(float)(count > 0 ? (System.currentTimeMillis()-time)/count : 0));
			System.out.println("Registro "+count);
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Tiempo "+(System.currentTimeMillis()-time));
      System.out.println("Tiempo por Registro "+(float)(count > 0 ? (System.currentTimeMillis()-time)/count : 0));
			System.out.println("Registro "+count);			
			
			e.printStackTrace();
		} finally {
			try {
				searchFile.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	public Record readRecord() throws IOException, RecordException {
		boolean exitValue = false;
		int length = 0;
		byte recordByte[] = null;
		byte compareRecordArray[] = null;
		Record record = null;
		
		// Loops until a record passes every compare field or the wrapped file returns null; with
		// no compare structure, the first record read is returned.
		while(exitValue == false) {
			if ((record = abstractFile.readRecord()) != null){
				if ((compareRecordStructure != null))
				{
				   exitValue = true;
				   length = compareRecordStructure.getLength();
				   for(int i=0; i<length; i++) {	
					Field field = compareRecordStructure.getField(i);
					recordByte = record.getArrayByte(field);
					compareRecordArray = compareRecord.getArrayByte(field);
					
					// One differing field rejects the record, and the next one is read.
					if (compareTo(recordByte, compareRecordArray) != 0) {
						exitValue = false;
						break;
					}
					
					exitValue &= true;
				   }				
				}
				else {
				 exitValue = true;
				}
			}
			else{
			 exitValue = true;
			}
		}		
		
		// At end of input the flag is set while record is null, so null is returned.
		if(exitValue == true) {
		 return record;
		} 
		
		return null;
	}	 	
	
	public void setCompareRecord(Record compareRecord) {
		this.compareRecord = compareRecord;
	}
	
	/**
	 * Writes types[i] into compare field i; this must follow createCompareStructure, and types
	 * needs at least as many entries as there are compare fields.
	 */
	public void setParameters(Types types[]) throws Exception {
		RecordStructure recordStructure = getCompareRecordStructure();
		int length = recordStructure.getLength(); 	
		
		for(int i=0; i<length; i++) {
			compareRecord.setValue(i, types[i]);
		}
	}	
	
	public void setStructure(RecordStructure recordStructure) {
		abstractFile.setStructure(recordStructure);
	}
}
