// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.ui.resourcedisplay;

import edu.stanford.smi.protege.model.Instance;

import javax.swing.JTextField;

/** A text field for the name of the instance it holds. */
public class InstanceNameEditor extends JTextField {
	private Instance instance;

	public void setInstance(Instance instance) {
		this.instance = instance;
	}
}
