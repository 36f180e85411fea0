/*
 * Asks for an ID prefix in a modal dialog placed over the parent. OK passes the field's text to
 * OBOClsPanel.setIDPrefix and closes the dialog. Cancel only closes it, so the stored prefix
 * changes only on OK.
 */
package lanvirex.ui.obogui;

import lanvirex.ui.cls.OBOClsPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Modal dialog asking for the ID prefix; OK passes it to OBOClsPanel.setIDPrefix, Cancel leaves
 * the prefix as it was.
 */
public class IDPrefixDialog extends JDialog
{
	private JTextField prefixField;

	public IDPrefixDialog(Component parent, String idprefix)
	{
		// With application modality, a caller of setVisible(true) waits until one of the two
		// buttons disposes the dialog.
		super(SwingUtilities.getWindowAncestor(parent), "Create IDs", ModalityType.APPLICATION_MODAL);
		prefixField = new JTextField((idprefix == null) ? "" : idprefix, 10);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The text is passed exactly as typed, even when it is empty.
				OBOClsPanel.setIDPrefix(prefixField.getText());
				dispose();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel panel = new JPanel();
		panel.add(new JLabel("ID prefix:"));
		panel.add(prefixField);
		panel.add(okButton);
		panel.add(cancelButton);
		this.getContentPane().add(panel);
		this.pack();
		this.setLocationRelativeTo(parent);
	}
}
