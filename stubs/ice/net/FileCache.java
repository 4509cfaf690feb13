/* Stand-in for the ICEbrowser class ice.net.FileCache: only configured by this project; not the real API. */
package ice.net;

import ice.util.ICEException;

import java.io.File;

public class FileCache extends Cache
{
	protected File directory;

	public FileCache(String _directory) throws ICEException
	{
		directory = new File(_directory);
		if (!directory.isDirectory())
		{
			throw new ICEException("Not a directory: " + _directory);
		}
	}
}
