/* Stand-in for the ICEbrowser scripter registry reached through StormBase.getScripterFactory(): one ScripterInfo
 * per language name, written from this project's callers; not the real API. */
package ice.storm;

import java.util.Hashtable;

public class ScripterFactory
{
	private Hashtable infos = new Hashtable();

	public ScripterInfo getScripterInfo(String language)
	{
		ScripterInfo info = (ScripterInfo)infos.get(language);
		if (info == null)
		{
			info = new ScripterInfo();
			infos.put(language, info);
		}
		return info;
	}
}
