/*
 * Describes the layout of a record as an ordered list of Field objects plus a name-to-index table.
 * The layout is built by hand through the constructors and addField/addFieldAt/removeFieldAt, or
 * from an XML description. createDynamicStructure finds a structure element by id and hands it to
 * createFieldStructure, which reads the delimiter and the record and key lengths, then turns each
 * field element into a Field whose type class is loaded by name. Fields that carry nested
 * structure elements get their sub-layouts from createStructure, which calls createFieldStructure
 * again for each one, so layouts can nest. Every field mutator updates both the list and the table
 * so they stay in step.
 */
package ar.com.norvimex.file;

import ar.com.norvimex.xml.NodeUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 
 * Estructura de un registro
 */
public class RecordStructure implements Cloneable {
	/**
	 * Fields in record order; the positions here are the Integer values stored in hashMap.
	 */
	protected Vector vector = new Vector();
	protected Vector structureVector = new Vector();
	/**
	 * Field name to Integer index in vector; when two fields share a name, only the mapping
	 * written last survives.
	 */
	protected Hashtable hashMap = new Hashtable();
	
	/*
	 * OJO Revisar porque no se usa!!!
	 */
	protected Hashtable hashtable  = new Hashtable();
	
	/**
	 * Sizes in bytes stay zero unless a size constructor, a setter or the recordlength/keylength
	 * elements set them.
	 */
	protected int iRecordSize = 0;
	protected int iDefaultSize = 0;
	protected int iKeySize = 0;
	/**
	 * Space until a constructor, setDelimiter or the XML delimiter element replaces it; only the
	 * first character of the XML text is kept.
	 */
	protected char cDelimiter = ' ';
	protected boolean bWithCondition = false;
	protected int iStructure = 0;
	protected Types types = null;
	
	/*Nodos Constantes XML */
	public static final String DELIMITER = "delimiter";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String POSITION = "position";
	public static final String FIELD = "field";
	public static final String FILE = "file";
	public static final String ID = "id";
	public static final String MESSAGE = "message";
	public static final String OFFSET = "offset";
	public static final String KEYLENGTH  = "keylength";
	public static final String RECORDLENGTH  = "recordlength";
	public static final String LENGTH  = "length";
	public static final String STRUCTURE = "structure";
	
	public static final String CONDITION = "condition";
	public static final String COUNT = "count";
	
	/*Atributos adicionales para los FIELD*/
	public static final String DEFAULT = "default";
	public static final String FILLER = "filler";
	public static final String JUSTIFY = "justify";
	public static final String DESCRIPTION = "description";
	
	public RecordStructure(char cDelimiter) {
		this.cDelimiter = cDelimiter;
	}
	
	/**
	 * The default size starts equal to the record size.
	 */
	public RecordStructure(int iRecordSize) {
		this.iRecordSize = iRecordSize;
		this.iDefaultSize = iRecordSize;
	}
	
	public RecordStructure(int iRecordSize, int keySize) {
		this.iRecordSize = iRecordSize;
		iDefaultSize = iRecordSize;
		iKeySize = keySize;
	}

	public RecordStructure(boolean bWithCondition) {
		this.bWithCondition = bWithCondition;
	}	
	
	/**
	 * The index comes from indexOf, which finds the first equal element, so adding the same Field
	 * object twice maps its name to its first position.
	 */
	public void addField(Field field) {
		vector.addElement(field);
		hashMap.put(field.getName(), new Integer(vector.indexOf(field)));
		
		
	}
	
	/**
	 * Replaces the field at index, or appends when index is past the end, because elementAt throws
	 * ArrayIndexOutOfBoundsException there.
	 */
	public void addFieldAt(int index, Field field) {
		try {
			Field oldField = (Field)vector.elementAt(index);
			vector.setElementAt(field, index);
			// The old name is unmapped only if it still points at this slot, so a same-named field
			// mapped elsewhere keeps its entry.
			if (new Integer(index).equals(hashMap.get(oldField.getName()))) {
				hashMap.remove(oldField.getName());
			}
			hashMap.put(field.getName(), new Integer(vector.indexOf(field)));
		} catch(ArrayIndexOutOfBoundsException exception) {
			addField(field);
		}
	}
	
	/**
	 * The method is synchronized on the class, so concurrent builds run one at a time;
	 * SearchKeyFile passes the data file's name as the id to match.
	 */
	public synchronized static RecordStructure createDynamicStructure(Document recordDocument, String fileString)
	throws Exception{
		/**
		 <structure id="EQUCOT.SBT">
			<delimiter>;</delimiter>
			<field>
				<name>NOMBRE</name>
				<type>ar.com.norvimex.file.StringType</type>
				<position>5</position>
			</field>				
			...
		</structure>
		 */
		Node recordNode = NodeUtils.findChildByID(recordDocument, fileString, true);
		
		return createFieldStructure(recordNode);
	}

	public synchronized static RecordStructure createFieldStructure(Node node)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		
		// The structure is built with no condition; sizes and delimiter stay at their defaults
		// unless the matching elements are present.
		RecordStructure recordStructure = new RecordStructure(false);
		String sDelimiter = NodeUtils.getTextValue(node, RecordStructure.DELIMITER);
		String sRecordLength = NodeUtils.getTextValue(node, RecordStructure.RECORDLENGTH);
		String sKeyLength = NodeUtils.getTextValue(node, RecordStructure.KEYLENGTH);
		
		if(sDelimiter != null) {
			recordStructure.cDelimiter = sDelimiter.charAt(0);
		}
		
		// The record length sets both the record size and the default size to the same value.
		if(sRecordLength != null) {
			recordStructure.setRecordSize(Integer.valueOf(sRecordLength).intValue());
			recordStructure.setDefaultSize(recordStructure.getRecordSize());
		}
		
		if(sKeyLength != null) {
			recordStructure.iKeySize  = Integer.valueOf(sKeyLength).intValue();
		}		
		
		Vector nodeFields = NodeUtils.getChilds(node, RecordStructure.FIELD);
		int iLength = nodeFields.size();
		
		for(int i=0; i<iLength; i++) {
			Node currentNode = (Node)nodeFields.elementAt(i);
			String sClazz = NodeUtils.getTextValue(currentNode, RecordStructure.TYPE);
			String sName = NodeUtils.getTextValue(currentNode, RecordStructure.NAME);
			// The type class is loaded by its fully qualified name and created with its
			// no-argument constructor; an unknown name throws ClassNotFoundException.
			Types type = (Types)Class.forName(sClazz).newInstance();
			
			String sPosition = NodeUtils.getTextValue(currentNode, RecordStructure.POSITION);
			String sOffset = NodeUtils.getTextValue(currentNode, RecordStructure.OFFSET);
			String sLength = NodeUtils.getTextValue(currentNode, RecordStructure.LENGTH);
			String sCount = NodeUtils.getTextValue(currentNode, RecordStructure.COUNT);
			
			int iPosition = 0;
			
			 
			Vector nodeStructs = NodeUtils.getChilds(currentNode, RecordStructure.STRUCTURE);
		
			// An offset and a length with no nested structures give a fixed-position field read
			// straight from the record bytes.
			if(sOffset != null &&  sLength != null && nodeStructs==null)  {
				/*Leer directamente del record*/
				int iLength1, iOffset;
				Field field = null;
				iLength1 = Integer.valueOf(sLength).intValue();
				iOffset = Integer.valueOf(sOffset).intValue();
				field = new Field(type, sName, iOffset, iLength1);  
				
				
				recordStructure.setFieldAtributes(field, currentNode);
				recordStructure.addField(field);				
			} else if(sOffset != null &&  sLength != null && nodeStructs != null) {
				/* Leer del record  variable WithCount */
				int iLength1, iOffset, iCount;
				// An offset and a length together with nested structures give a fixed area
				// repeated count times; each repetition is described by the sub-structures.
				Field field = null;
				iLength1 = Integer.valueOf(sLength).intValue();
				iOffset = Integer.valueOf(sOffset).intValue();
				// count is required on this path; a missing count makes Integer.valueOf throw
				// NumberFormatException.
				iCount = Integer.valueOf(sCount).intValue();
				field = new Field(type, sName, iOffset, iLength1,  iCount, 
												RecordStructure.createStructure(nodeStructs));					
				recordStructure.setFieldAtributes(field, currentNode);
				recordStructure.addField(field);
			} else if (nodeStructs != null && nodeStructs.size() != 0) {
				/* Un campo con STRUCTS, leo de un campo delimitado */
				iPosition = Integer.valueOf(sPosition).intValue();
				// With nested structures but no offset/length pair, the field is located by
				// delimited position and repeats count times.
				int iCount = Integer.valueOf(sCount).intValue();
				
				Field field = new Field(type, sName, iPosition, iCount, 
								RecordStructure.createStructure(nodeStructs));
				recordStructure.setFieldAtributes(field, currentNode);
				recordStructure.addField(field);
			} else {
				// Otherwise the field is a plain delimited column at position; a missing position
				// throws NumberFormatException.
				iPosition = Integer.valueOf(sPosition).intValue();
				Field field = new Field(type, sName, iPosition);
				
				recordStructure.setFieldAtributes(field, currentNode);
				recordStructure.addField(field);
			}
		}
		
		return recordStructure;
	}
	
	/**
	 * Builds one Structure per node, in document order, each pairing a condition text with its own
	 * sub-layout.
	 */
	public static Vector createStructure(Vector structuresVector)	
		throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		
		int length  = structuresVector.size();
		Vector structsVector = new Vector(length);
		
		for(int i=0; i<length; i++) {
			Node nodeStruct = (Node)structuresVector.elementAt(i);
			
			String sCondition = NodeUtils.getTextValue(nodeStruct, RecordStructure.CONDITION);
			String sRecordLength = NodeUtils.getTextValue(nodeStruct, RecordStructure.RECORDLENGTH);
						
			String sLength = NodeUtils.getTextValue(nodeStruct,  RecordStructure.LENGTH);
			String sOffset = NodeUtils.getTextValue(nodeStruct, RecordStructure.OFFSET);			
			
			// This is the recursive step: the node is parsed as a full layout, so its fields may
			// carry structures of their own.
			RecordStructure recordStructure = RecordStructure.createFieldStructure(nodeStruct);
			
			Structure structure = new Structure(sCondition, recordStructure);
			if(sRecordLength != null) {
				structure.setRecordLength(Integer.valueOf(sRecordLength).intValue());
			}
			
			// The offset and the length are applied only as a pair; if either is missing, the
			// Structure keeps its own defaults for both.
			if(sOffset != null && sLength != null) {
				structure.setLength(Integer.valueOf(sLength).intValue());
				structure.setOffset(Integer.valueOf(sOffset).intValue());
			}			

			structsVector.addElement(structure);
		}
		
		return structsVector;
	}	

	public int getDefaultSize() {
		return iDefaultSize;
	}
		
	public char getDelimiter() {
		return cDelimiter;
	}
	
	public Field getField(int index) {
		return (Field)vector.elementAt(index);
	}
	
	public Field getField(String sName) throws RecordException {
		int i = getFieldPosition(sName);
		return (Field)vector.elementAt(i);
	}	

	public int getFieldLength(int index) throws RecordException {
		return ((Field)vector.elementAt(index)).getLength();
	}
	
	public String getFieldName(int index) throws RecordException {
		return ((Field)vector.elementAt(index)).getName();
	}
	
	public int getFieldOffset(int index) throws RecordException {
		return ((Field)vector.elementAt(index)).getOffset();
	}
	
	/**
	 * Name lookups go through the map, not a scan of vector, so the map must match vector after
	 * any change.
	 */
	public int getFieldPosition(String sName) throws RecordException {
		Object iPosition = hashMap.get(sName);
		
		if (iPosition == null) {
			throw new RecordException("El campo solicitado es invalido");
		}
		
		return ((Integer )iPosition).intValue();
	}		
	
	public Types getFieldType(int index) throws RecordException {
		return ((Field)vector.elementAt(index)).getType();
	}
	
	/**
	 * Returns the live map, so callers that change it change every later name lookup.
	 */
	public Hashtable getHashTable() {
		return hashMap;
	}
	
	public int getKeySize() {
		return iKeySize;
	}	
	
	public int getLength() {
		return vector.size();
	}
	
	public int getRecordSize() {
		return iRecordSize;
	}
	
	public Types getType() {
		return types;
	}
	
	public Vector getVector() {
		return vector;
	}
	
	/**
	 * Later indexes shift down by one: with A, B, C at 0, 1, 2, removing 1 leaves C mapped to 1.
	 * An out-of-range index is silently ignored.
	 */
	public void removeFieldAt(int index) {
		try {
			Field field = (Field)vector.elementAt(index); 
			vector.removeElementAt(index);
			hashMap.remove(field.getName());
			Enumeration keys = hashMap.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				int i = ((Integer)hashMap.get(key)).intValue();
				if (i > index) {
					hashMap.put(key, new Integer(i - 1));
				}
			}
			field = null;
		} catch(ArrayIndexOutOfBoundsException e) {			
		}
	}
	
	public void setDefaultSize(int iNewSize) {
		iDefaultSize = iNewSize; 
	}
	
	

	public void setDelimiter(char c) {
		cDelimiter = c;
	}

	
	/**
	 * Copies the optional filler (first character only), justify and description texts onto the
	 * field, then adds every default child in document order.
	 */
	public void setFieldAtributes(Field field, Node node) {
		String sFiller = NodeUtils.getTextValue(node, RecordStructure.FILLER);
		String sJustify = NodeUtils.getTextValue(node, RecordStructure.JUSTIFY);
		String sDescription = NodeUtils.getTextValue(node, RecordStructure.DESCRIPTION);
		
		if((sFiller!=null)){
			field.setFiller(sFiller.charAt(0));
		}
		
		if((sJustify!=null)){
			field.setJustifyString(sJustify);
		}
		
		if((sDescription!=null)){
			field.setDescription(sDescription);
		}		
		
		//Este atributo puede contener mas de una repeticion 
		Vector vector = NodeUtils.getChilds(node, RecordStructure.DEFAULT);		
		if (vector==null) return;
		int iLength = vector.size();		
		for(int i=0; i<iLength; i++) {
			Node defaultNode = (Node)vector.elementAt(i);			
			String sDefault = NodeUtils.getTextValue(defaultNode);
			
			if ((sDefault!=null)){
				field.addDefault(sDefault);
			}
		}
	}
	
	public void setKeySize(int keySize) {
		this.iKeySize = keySize;
	}
	
	public void setRecordSize(int i) {
		iRecordSize = i;
	}

	/**
	 * Lists each field on its own indented line between two marker lines.
	 */
	public String toString() {
		int length = vector.size();
		String s = "\n\t -- RecordStructure  -- ";
		
		for(int i = 0; i<length; i++) {
			s = s+"\n\t\t"+(Field)vector.elementAt(i);
		}
		
		s = s+"\n\t -- RecordStructure  -- ";
		
		return s;
	}
}
