package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import javax.swing.DefaultListModel;

/**
 * List model of OWLAdaptorElements, filled from one resource by init.
 */
public abstract class OWLAdaptorListModel extends DefaultListModel
{
	public abstract void init(RDFResource r);
}
