package ar.com.norvimex.communication;

public interface ConstantsComunication 
{
	//Constantes varias
	String PARAMETROINVALIDO = "Parametro Invalido";
	int DEFAULTPORT = 2153;
	String DEFAULIPADDRESS = "127.0.0.1";
	String MESSAGE = "message";

	//Constantes usadas en los mecanismos de deteccion de id para instancia de handler
	String CLASSNOTFOUND = "No se encontro la clase";
	/**
	 * These two values equal the method names declared in HandlerVisitor. Keep them in step when
	 * renaming those methods.
	 */
	String MESSAGEPARAMETERMETHOD = "messageParameter";
	String OUPUTPARAMETERMETHOD = "generateMessage";
	String MESSAGETEXTMETHOD = "messageText";

	
	String COMPONENT = "component";
	String ID = "id";
	String DEFAULTPIPENAME = "PI:STSGUI";
    String DEFAULTOUTPUTPIPENAME = "PI:OUTGUI";
    
	String DEFAULTTERMINALPATH = "r::";
	int DEFAULTPIPELENGTH = 64000;
	
	String LICENSEFILESTRING = "c:\\jsts\\bridge.lcn";
	
	//Nombres de métodos de handler parameter
	String STRINGPARAMETER = "stringParameter";
	String TABLEPARAMETER = "tableParameter";
	//Nombres de atributos de tableParameter
	String ROWPARAMETER = "row";
	String COLUMNPARAMETER = "column";
	
	
	
}
