/*
 * Root object of the producers file; producers are kept in the order they were added.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

public class Producers
{
    private List producers = new ArrayList ();

	public void addProducer(Producer _producer)
	{
		producers.add (_producer);
	}
    public List getProducers()
	{
		return producers;
	}
}
