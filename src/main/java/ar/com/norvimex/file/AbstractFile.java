package ar.com.norvimex.file;

import ar.com.norvimex.xml.DOMParserWrapper;
import ar.com.norvimex.xml.NonValidatingDOMParser;

import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;

/**
 * Base de los archivos de registros: holds the record structure, built from an XML document,
 * that every record read takes.
 */
public abstract class AbstractFile
{
	/**
	 * Estructura de los registros; set by setStructure or by the subclass's createStructure.
	 */
	protected RecordStructure recordStructure = null;

	public AbstractFile ()
	{
		super ();
	}

	/**
	 * Cierra el archivo.
	 */
	public abstract void close () throws Exception;

	/**
	 * Arma la estructura de este archivo a partir del documento de estructuras.
	 */
	public abstract RecordStructure createStructure (Document _document) throws Exception;

	/**
	 * Lee el proximo registro; null at the end.
	 */
	public abstract Record readRecord () throws IOException, RecordException;

	public RecordStructure getRecordStructure ()
	{
		return recordStructure;
	}

	public void setStructure (RecordStructure _recordStructure)
	{
		recordStructure = _recordStructure;
	}

	/**
	 * Parsea el documento XML del archivo dado, without validation. Paths are written the
	 * Windows way ("..\arts\transaction.xml", "c:\trabajos\Structure.xml"): a path that does not
	 * exist as given has its backslashes turned into '/', and then its drive letter dropped if it
	 * still does not exist, the drive's root being the working folder: "c:\trabajos\Structure.xml"
	 * is read as trabajos/Structure.xml in the working folder.
	 */
	public Document getDocument (String _fileString) throws Exception
	{
		File _file = new File (_fileString);
		if (!_file.exists ())
			{
				String _string = _fileString.replace ('\\', '/');
				_file = new File (_string);
				if (!_file.exists () && _string.length () > 1 && _string.charAt (1) == ':')
					_file = new File (".", _string.substring (2));
			}

		DOMParserWrapper _domParserWrapper = new NonValidatingDOMParser ();
		return _domParserWrapper.parse (_file.toURI ().toString ());
	}

	/**
	 * Nombre del archivo, sin carpeta, whichever separator the path uses ('\' or '/'): the id of
	 * its structure. "c:\doc\EQUCOT.SBT" and "doc/EQUCOT.SBT" give "EQUCOT.SBT".
	 */
	protected static String getFileName (String _fileString)
	{
		return _fileString.substring (Math.max (_fileString.lastIndexOf ('\\'), _fileString.lastIndexOf ('/')) + 1);
	}

	/**
	 * Agranda el buffer de un registro: the new capacity is (length + 1) * 2, and the first
	 * _iLength bytes are copied. For example 120 grows to 242.
	 */
	protected byte[] expandCapacity (byte[] _aRecord, int _iLength)
	{
		byte[] _aNewRecord = new byte[(_aRecord.length + 1) * 2];
		System.arraycopy (_aRecord, 0, _aNewRecord, 0, _iLength);
		return _aNewRecord;
	}
}
