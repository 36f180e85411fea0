/*
 * Defines an abstract Swing dialog whose subclasses build an OWLAdaptorElement for a given
 * OWLModel, load or clear an entry, take a relation name, refresh from a resource and accept
 * action listeners.
 */
package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorElement;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.event.ActionListener;

import javax.swing.JDialog;

public abstract class EntryDialog extends JDialog {
    public abstract OWLAdaptorElement getObject(OWLModel model);
    public abstract void setObject(OWLAdaptorElement instance);
    public abstract void clear();
    
    public abstract void addListener(ActionListener hl);
	public abstract void setRelationName(String name);
	public abstract void updateAll(RDFResource instance);
}
