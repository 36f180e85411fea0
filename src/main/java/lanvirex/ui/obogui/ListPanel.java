package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A term's values of one style. With an entry panel, Add puts its object on the term and Delete
 * takes the selected one off.
 */
public class ListPanel extends JPanel
{
	/** the list styles */
	public static int SUBSET = 0;

	private JList list;
	private OWLAdaptorListModel listModel;
	private EntryPanel entrypanel;
	private RDFResource instance;

	public ListPanel(int style)
	{
		this(null, style);
	}

	public ListPanel(EntryPanel entrypanel, int style)
	{
		super(new BorderLayout());
		this.entrypanel = entrypanel;
		if (style == SUBSET)
		{
			listModel = new SubsetAdaptorVector();
		}
		list = new JList(listModel);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(5);
		this.add(new JScrollPane(list), BorderLayout.CENTER);
		if (entrypanel == null)
		{
			return;
		}
		JButton addButton = new JButton("Add");
		addButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Nothing chosen, no term yet, or a value already listed: nothing is added.
				if (instance == null)
				{
					return;
				}
				OWLAdaptorElement obj = ListPanel.this.entrypanel.getObject(instance.getOWLModel());
				if ((obj != null) && !listModel.contains(obj))
				{
					listModel.addElement(obj);
				}
			}
		});
		JButton deleteButton = new JButton("Delete");
		deleteButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int index = list.getSelectedIndex();
				if (index >= 0)
				{
					listModel.remove(index);
				}
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(addButton);
		buttonPanel.add(deleteButton);
		this.add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Reloads the list from inst; null empties it.
	 */
	public void updateAll(RDFResource inst)
	{
		instance = inst;
		if (instance == null)
		{
			listModel.removeAllElements();
		}
		else
		{
			listModel.init(instance);
		}
	}
}
