package ar.com.norvimex.pos.config.digester;

import java.io.InputStream;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.xmlrules.DigesterLoader;

/**
 * Clase que hace el parsing de un XML a objetos, usando un archivo
 * de reglas de Digester que se carga desde el classpath.
 */
public class XMLReaderExt
{
  private Digester digester = null;

  public XMLReaderExt(String rulesFile)
  {
    URL _url = XMLReaderExt.class.getResource("/" + rulesFile);
    // The rules file is resolved from the classpath root because of the leading "/". The Digester
    // built here is reused by every digestXML call.
    digester = DigesterLoader.createDigester(_url);
  }

  /**
   * Returns the root object built by the rules, or null if parsing fails; the failure is only
   * printed.
   */
  public Object digestXML(InputStream input)
  {
    Object object = null;

    try
    {
      object = digester.parse(input);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    return object;
  }
}
