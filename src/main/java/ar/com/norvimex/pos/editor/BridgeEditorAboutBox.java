package ar.com.norvimex.pos.editor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Ventana "About" del editor. BridgeEditor makes it modal and shows it; the OK button closes it.
 */
public class BridgeEditorAboutBox extends JDialog
{
	private static final long serialVersionUID = 1L;

	public BridgeEditorAboutBox()
	{
		super();
		initialize();
	}

	/**
	 * Builds the content and packs the dialog, so its size is its preferred size.
	 */
	private void initialize()
	{
		setName("BridgeEditorAboutBox");
		setTitle("About");
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel _textPanel = new JPanel(new GridLayout(0, 1));
		_textPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		_textPanel.add(new JLabel("BridgeEditor"));
		_textPanel.add(new JLabel("Editor de pantallas del Bridge POS"));

		JButton _okButton = new JButton("OK");
		_okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel _buttonPanel = new JPanel(new FlowLayout());
		_buttonPanel.add(_okButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(_textPanel, BorderLayout.CENTER);
		getContentPane().add(_buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(_okButton);
		pack();
	}
}
