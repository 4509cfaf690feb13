/*
 * Ordered holder of parsed Consumer objects; printConsumers writes a header line and then each
 * consumer's toString to standard output.
 */
package ar.com.norvimex.pos.config.digester;

import java.util.ArrayList;
import java.util.List;

public class Consumers
{
    private List consumers = new ArrayList ();

	public void addConsumer(Consumer _component)
	{
		consumers.add (_component);
	}
    public List getConsumers()
	{
		return consumers;
	}
	
	public void printConsumers()
	{
		System.out.println ("-----Consumers-----");
		for (int i=0; i < consumers.size(); i++)
		{
			System.out.println (consumers.get(i).toString());
		}
	}
}
