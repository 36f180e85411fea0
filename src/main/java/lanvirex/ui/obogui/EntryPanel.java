package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.OWLModel;

import javax.swing.JPanel;

/**
 * Panel where a new list entry is made; ListPanel's Add takes it from getObject.
 */
public abstract class EntryPanel extends JPanel
{
	public abstract OWLAdaptorElement getObject(OWLModel owlModel);
	public abstract void setObject(OWLAdaptorElement obj);
	public abstract void clear();
}
