/*
 * Carries messages as serialized Java objects over a stream. readMessage deserializes one object,
 * tags it as an event and passes it to the consumer inherited from the base class. writeMessage
 * turns each component of a ButtonOutputMessage into a KeySequence stamped with the function code
 * of the message's last key sequence. It then writes them all as one serialized array.
 */
package ar.com.norvimex.communication;

import ar.com.norvimex.pos.component.CheckBoxWithValidationComponent;
import ar.com.norvimex.pos.component.ComboBoxWithValidationComponent;
import ar.com.norvimex.pos.component.Component;
import ar.com.norvimex.pos.component.InputTextWithValidationComponent;
import ar.com.norvimex.pos.component.JTableComponent;
import ar.com.norvimex.pos.component.KeySequence;
import ar.com.norvimex.pos.component.TableKeySequence;
import ar.com.norvimex.pos.message.ButtonOutputMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

public class ObjectInterpreter extends AbstractInterpreter {
	/**
	 * Used only through the accessors below; no other code in this class reads it.
	 */
	protected Application application = null;
	public ObjectInterpreter() {
		super();
	}

	/**
	 * Returns the application.
	 * @return Application
	 */
	public Application getApplication() {
		return application;
	}

	/**
	 * Sets the application.
	 * @param application The application to set
	 */
	public void setApplication(Application application) {
		this.application = application;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void readMessage(InputStream stream) {
		ObjectInputStream s =null;
		InputMessage msg = null;
		try {
			s = new ObjectInputStream(stream);
			// The filter accepts classes under ar.com.norvimex and under java, including their
			// subpackages, and rejects every other class. readObject then throws an IOException,
			// which returns without notifying the consumer.
			s.setObjectInputFilter(ObjectInputFilter.Config.createFilter("ar.com.norvimex.**;java.**;!*"));
			Object o = s.readObject();
			if (o instanceof InputMessage){
				msg = (InputMessage)o;
				// Both fields are overwritten with EVENT, whatever the sender put there.
				msg.componentNameString="EVENT"; 
				msg.idString="EVENT";
				System.out.println("**** llega: "+msg.getComponentNameString() );
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// Reached with msg still null when the object read is not an InputMessage, so the consumer
		// then receives null.
		consumer.receiveInputMessage(msg);
	}

	@Override
	public void writeMessage(OutputStream stream, OutputMessage outputMessage) throws SocketException {
		// Expects a non-empty array, because the code of its last entry is stamped on every
		// generated key sequence.
		KeySequence [] keySequenceList = outputMessage.getKeySequence();
		int sizeKS= keySequenceList.length -1;
		int _code= keySequenceList[sizeKS].getCode();
		
		// Only a ButtonOutputMessage is accepted here; any other subtype fails this cast.
		Vector vectorComponentes=((ButtonOutputMessage)outputMessage).getButtonComponentVector();
		Vector vectorRetornoKS= new Vector();

		for (int i = 0 ; i<vectorComponentes.size();i++){
			Component _component= (Component)vectorComponentes.get(i);
			// A component of any type not matched below still adds this KeySequence, with nothing
			// set on it.
			KeySequence keySequence= new KeySequence();
			if (_component instanceof InputTextWithValidationComponent){
				keySequence.setCode(_code);
				keySequence.setData(((InputTextWithValidationComponent)_component).getText());
				keySequence.setName(((InputTextWithValidationComponent)_component).getNameString());
			} else if (_component instanceof ComboBoxWithValidationComponent){
				keySequence.setCode(_code);
				keySequence.setData(new Integer(((ComboBoxWithValidationComponent)_component).getSelectedItem()+1).toString());
				keySequence.setName(((ComboBoxWithValidationComponent)_component).getNameString());
			}else if (_component instanceof JTableComponent){
				keySequence= new TableKeySequence();
				keySequence.setCode(_code);
				// Copies every cell row by row into nested lists, so the receiver gets the table
				// values and not the Swing model.
				List tablaData= new ArrayList();
				keySequence.setName(((JTableComponent)_component).getNameString());
				JTable tabla=((JTableComponent)_component).getTable();
				for (int j = 0 ; j< tabla.getRowCount() ; j++){
					List filaData= new ArrayList();
					for (int k = 0 ; k <tabla.getColumnCount() ; k++){
						filaData.add(tabla.getValueAt(j,k));
					}
					tablaData.add(filaData);
				}
				// Row and column are sent one-based. JTable reports -1 for no selection, so both
				// read 0 and the pair becomes "-1,-1". For example, row 2 and column 0 selected
				// give "3,1", and a row with no column gives "3,0".
				int _rowSelection = ((JTableComponent)_component).getTable().getSelectedRow()+1;
				int _colSelection = ((JTableComponent)_component).getTable().getSelectedColumn()+1;
				
				if (_rowSelection == 0 && _colSelection == 0) 
					keySequence.setData("-1,-1");
				else
					keySequence.setData(_rowSelection + "," + _colSelection );

				// datos de la seleccion
				((TableKeySequence)keySequence).setTable(tablaData);

			}else if (_component instanceof CheckBoxWithValidationComponent){
				keySequence.setCode(_code);
				if (((CheckBoxWithValidationComponent)_component).isChecked())
					keySequence.setData("1");
				else 
					keySequence.setData("0");
				keySequence.setName(((CheckBoxWithValidationComponent)_component).getNameString());
			}
			vectorRetornoKS.add(keySequence);
		}
		try {
				// A new ObjectOutputStream is opened on each call, so every message starts with
				// its own stream header before the array.
				ObjectOutputStream oos = new ObjectOutputStream(stream);
				oos.writeObject(vectorRetornoKS.toArray());
		} catch (SocketException e) {
				// Connection loss reaches the caller; any other I/O error is only printed and the
				// message is dropped.
				throw e; 
		} catch (IOException e) {
				e.printStackTrace();
		}
		
	}
}
