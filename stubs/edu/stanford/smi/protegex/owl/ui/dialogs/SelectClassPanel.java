// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.ui.dialogs;

import edu.stanford.smi.protege.model.Frame;
import edu.stanford.smi.protege.util.Selectable;
import edu.stanford.smi.protege.util.SelectionEvent;
import edu.stanford.smi.protege.util.SelectionListener;
import edu.stanford.smi.protegex.owl.model.OWLModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the model's user-defined named classes, which all sit under owl:Thing, for one to be
 * chosen. The roots and the two flags are taken and not used.
 */
public class SelectClassPanel extends JPanel implements Selectable {
	private JList list;
	private List listeners = new ArrayList();

	public SelectClassPanel(OWLModel owlModel, Collection roots, boolean multiple, boolean expand) {
		super(new BorderLayout());
		Vector classes = new Vector(owlModel.getUserDefinedOWLNamedClasses());
		classes.sort(Comparator.comparing(Frame::getBrowserText));
		list = new JList(classes);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addListSelectionListener(e -> notifySelectionListeners());
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	public Collection getSelection() {
		return list.getSelectedValuesList();
	}

	public void clearSelection() {
		list.clearSelection();
	}

	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionListener(SelectionListener listener) {
		listeners.remove(listener);
	}

	public void notifySelectionListeners() {
		SelectionEvent event = new SelectionEvent(this, SelectionEvent.SELECTION_CHANGED);
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((SelectionListener) it.next()).selectionChanged(event);
		}
	}
}
