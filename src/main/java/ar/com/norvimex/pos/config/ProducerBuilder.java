/*
 * Builds communication producers from the XML nodes matched by "/producers/producer". Each node's
 * class attribute is instantiated by reflection and its name attribute becomes the producer's
 * name. The producer then goes through two configurators, ProducerConfig and
 * ProducerPropertyConfig; for each, the configProducer overload that matches the producer's
 * concrete class is looked up and invoked reflectively. The finished producer is attached to the
 * base Builder's application, registered with its output event dispatcher, and stored in the
 * ContainerProducer under its name.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.AbstractProducer;
import ar.com.norvimex.communication.ContainerProducer;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import java.lang.reflect.Method;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

//Configurador de AbstractProducer
public class ProducerBuilder extends Builder
{
    /**
     * Receives every producer this builder completes, keyed by the node's name attribute.
     */
    ContainerProducer containerProducer = null;

    public ProducerBuilder(ContainerProducer _containerProducer)
    {
        this.containerProducer = _containerProducer;
    }

    public void build(Node _node) throws TransformerException
    {
        try
        {
            // When a lookup reports a missing value, the empty NotFoundException handler at the
            // end skips the node without registering anything.
            String _name = XPath.getTextValue(_node, "@name");

            AbstractProducer _producer = this.getProducer(_node);
            if (_producer == null)
            {
                return;
            }
            _producer.setName(_name);

            // Invoca por reflexion el configProducer que corresponde
            // al tipo concreto del producer
            ProducerConfig _producerConfig = new ProducerConfig();
            // Both reflective calls share this array; its order must match
            // configProducer(producer, node).
            Object[] _aParameterObject = { _producer, _node };
            Method _method;
            try
            {
                // A producer class with no exactly matching overload (for example a subclass of
                // TCPXMLProducer) gets NoSuchMethodException here; it is printed and the property
                // step still runs.
                _method = this.getMethod(_producerConfig, _producer, _node);
                _method.invoke(_producerConfig, _aParameterObject);
            }
            catch (Exception _exception)
            {
                _exception.printStackTrace();
            }

            ProducerPropertyConfig _producerPropertyConfig = new ProducerPropertyConfig();
            try
            {
                _method = this.getMethod(_producerPropertyConfig, _producer, _node);
                _method.invoke(_producerPropertyConfig, _aParameterObject);
            }
            catch (Exception _exception)
            {
                _exception.printStackTrace();
            }
            
            // Registration comes after both configuration steps, so the dispatcher and container
            // only ever see a configured producer.
            _producer.setApplication(this.getApplication());
            this.getApplication().getOutputEventDispatcher().addProducer(_producer);

            this.containerProducer.addProducer(_name, _producer);
        }
        catch (NotFoundException _notFoundException)
        {
        }
    }

    /**
     * Class.getMethod needs the first parameter type to equal the producer's runtime class exactly
     * and sees only public methods, so ProducerConfig's protected AbstractProducer overload is
     * never chosen; the node argument is not used.
     */
    protected Method getMethod(
        OutputMessageConfigurable _messageConfigurable,
        AbstractProducer _consumer, Node _node) throws NoSuchMethodException
    {
        Class[] _aParameterClass = { _consumer.getClass(), Node.class };
        Class _class = _messageConfigurable.getClass();
        return _class.getMethod("configProducer", _aParameterClass);
    }

    /**
     * Returns null after printing the trace when the class attribute is missing, the class cannot
     * be loaded or instantiated, or it is not an AbstractProducer; build then skips the node.
     */
    public AbstractProducer getProducer(Node _node)
    {
        try
        {
            String _classString = XPath.getTextValue(_node, "@class");
            return (AbstractProducer) Class.forName(_classString).newInstance();
        }
        catch (Exception _exception)
        {
            _exception.printStackTrace();
            return null;
        }
    }

    public String getXPathString()
    {
        return "/producers/producer";
    }
}
