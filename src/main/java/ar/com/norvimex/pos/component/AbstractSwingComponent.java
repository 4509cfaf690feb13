package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.EventDispatcher;
import ar.com.norvimex.communication.OutputEventDispatcher;
import ar.com.norvimex.pos.Bridge;

import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Base class for all the {@link Component}.
 * 
 */

public abstract class AbstractSwingComponent extends JPanel implements Component, ComponentConstants {

		/**
		 * It´s the alias for this component in the current screen.
		 */
        protected String nameString = null;

		/**
		 * Reference to the {@link Bridge} object. This object allows exchange
		 * information between ComponenteModel and subsystem
		 * ComponentSwing.
		 */
        protected Bridge bridge = null;

        protected Component parent = null;

        /**
         * Children are kept in insertion order. getChilds returns this live Vector, so changes
         * callers make show up here.
         */
        protected Vector componentVector = new Vector();

		/**
		 * Objet that holds reference for every {@link Handler} on every
		 * {@link Message} received.
		 */
        protected HandlerManager handlerManager = null; 

        protected EventDispatcher eventDispatcher = null;

        protected OutputEventDispatcher outputEventDispatcher = null;

        public AbstractSwingComponent() {

                // initializeComponent may be overridden. An override runs before the subclass's
                // own field initializers, so it sees their defaults.
                this.initializeComponent();
        }

        public void addChild(Component _component) {

                componentVector.addElement(_component);
        }

        public void addHandler(String _string, Handler _handler) {

                // setHandlerManager must be called first, since handlerManager starts as null.
                handlerManager.addHandler(_string, _handler);
        }

        public Bridge getBridge() { return bridge; }

        public void setBridge(Bridge _bridge) { this.bridge = _bridge; }

        public String getNameString() { return nameString; }

        public void setNameString(String _name) { this.nameString = _name; }

        public void setEventDispatcher(EventDispatcher _eventDispatcher) {

                this.eventDispatcher = _eventDispatcher;
        }

        public void setHandlerManager(HandlerManager _handlerManager) {

                this.handlerManager = _handlerManager;
        }

        public void setOutputEventDispatcher(OutputEventDispatcher _outputEventDispatcher) {
                this.outputEventDispatcher = _outputEventDispatcher;
        }

        public void setParent(Component _parent) { this.parent = _parent; }

        public List getChilds() { 
                return this.componentVector;
        }

}
