/*
 * Turns one consumer element into a live consumer and registers it by name in the
 * ContainerConsumer given at construction. build reads the name and loads the class named by
 * @class. It then runs two reflective passes: ConsumerConfig attaches readers, messages and
 * interpreters, and ConsumerPropertyConfig applies the type-specific properties. The dispatcher
 * and application from Builder are set only after both passes. A failed pass is printed but the
 * consumer is still registered, only less configured.
 */
package ar.com.norvimex.pos.config;

import ar.com.norvimex.communication.AbstractConsumer;
import ar.com.norvimex.communication.ContainerConsumer;
import ar.com.norvimex.util.NotFoundException;
import ar.com.norvimex.xml.XPath;

import java.lang.reflect.Method;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;

public class ConsumerBuilder extends Builder {
    ContainerConsumer containerConsumer;

    public ConsumerBuilder(ContainerConsumer _containerConsumer) {
        this.containerConsumer = null;
        this.containerConsumer = _containerConsumer;
    }

   public void build(Node _node) throws TransformerException {
        Method _method;
        try {
            // Read the consumer's name
            String _string = XPath.getTextValue(_node, "@name");

            // Create the consumer
            AbstractConsumer _consumer = getConsumer(_node);
            // A class that cannot be loaded, instantiated or cast yields null here, and the
            // element is skipped without registering anything.
            if (_consumer == null) {
                return;
            }

            // Build the Consumer
            ConsumerConfig _consumerConfig = new ConsumerConfig();
            // The same argument array serves both passes.
            Object[] _aParameterObject = {_consumer,_node};
            try {
                _method = getMethod(_consumerConfig,_consumer,_node);
                _method.invoke(_consumerConfig,_aParameterObject);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }

            // Build the Consumer's config
            ConsumerPropertyConfig _consumerPropertyConfig = new ConsumerPropertyConfig();
            try {
                _method = getMethod(_consumerPropertyConfig,_consumer,_node);
                _method.invoke(_consumerPropertyConfig,_aParameterObject);
            }
            catch (Exception _exception) {
                _exception.printStackTrace();
            }
            _consumer.setEventDispatcher(this.getEventDispatcher());
            _consumer.setApplication(this.getApplication());
            // Add the consumer to the specified ContainerConsumer
            this.containerConsumer.addConsumer(_string,_consumer);
        }
        catch (NotFoundException exception) {
            // Reached when the name attribute is missing; nothing is registered.
            return;
        }
    }

    public AbstractConsumer getConsumer(Node _node) {
        AbstractConsumer _consumer = null;
        try {
            String _string = XPath.getTextValue(_node, Constants.COMPONENTCLASS);
            _consumer = (AbstractConsumer)Class.forName(_string).newInstance();
            return _consumer;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    protected Method getMethod(MessageConfigurable _messageConfigurable,AbstractConsumer _consumer,Node _node) throws NoSuchMethodException {
        // Class.getMethod returns only public methods and matches parameter types exactly, so it
        // finds an overload only if one is declared for the consumer's own runtime class. A
        // subclass without its own overload raises NoSuchMethodException, which build prints
        // before skipping that pass.
        Class[] _aParameterClass = {_consumer.getClass(),Node.class};
        Class _class = _messageConfigurable.getClass();
        return _class.getMethod("configConsumer",_aParameterClass);
    }
    

    @Override
    public String getXPathString() {
        return Constants.CONSUMERS;
    }

}
