package ar.com.norvimex.pos.component;

/**
 * interfaz que implementan todas las constantes que usan los componentes
 */
public interface ComponentConstants {

	/**
	 * Interface fields are implicitly public, static and final, so this is as visible as the
	 * others.
	 */
	final static String PARAMETROINVALIDO = "Parametro Invalido";

	/** adiciona elts a una lista */
	public final static String ADDACTION = "add";

	/** inserta elts en una lista */
	public final static String INSERTACTION = "insert";

	/** limpia una lista */
	public final static String CLEARACTION = "clear";

	/** inserta el elemento en la lista */
	public final static String INSERTTEXTACTION = "inserttext";

	/** adiciona el elemento en la lista */
	public final static String ADDTEXTACTION = "addtext";

	/** carga un documento */
	public final static String LOADACTION = "load";

	/** muestra un componente */
	public final static String SHOWACTION = "show";

	/** permite presionar por hotkey */
	public final static String PRESSSTRING = "PRESS";

	/** permite cambiar la imagen */
	public final static String CHANGEACTION = "change";

	/** tamanio de scroll */
	public final static int SCROLLSIZE = 0;

	/** tamanio de la columna */
	public final static int COLUMNCOUNT = 0;

	/** mueve el documento hacia delante */
	public final static String MOVEFORWARD = "moveforward";

	/** mueve el documento hacia atras */
	public final static String MOVEBACKWARD = "movebackward";

	/** refresca la pagina */
	public final static String REFRESH = "refresh";

	/** detiene la carga del documento */
	public final static String STOPLOADING = "stoploading";

	/** navega a una url */
	public final static String GOTOURL = "gotourl";

	/** acciones posibles sobre el componente audioplayer */
	public final static String OPENAUDIOTRACK = "open";

	/**
	 * Several audio and video actions share the same strings ("play", "stop", and "load" with
	 * LOADACTION), so the action string alone does not tell them apart.
	 */
	public final static String PLAYAUDIOTRACK = "play";

	public final static String STOPAUDIOTRACK = "stop";

	public final static String PAUSEAUDIOTRACK = "pause";

	/**
	 * Gain and pan changes for the audio player.
	 */
	public final static String SETGAIN = "setgain";

	public final static String SETPAN = "setpan";

	/** acciones posibles sobre el componente videoplayer */
	public final static String LOADVIDEO = "load";

	/**
	 * Same value as PLAYAUDIOTRACK.
	 */
	public final static String PLAYVIDEO = "play";

	/**
	 * Same value as STOPAUDIOTRACK.
	 */
	public final static String STOPVIDEO = "stop";

}
