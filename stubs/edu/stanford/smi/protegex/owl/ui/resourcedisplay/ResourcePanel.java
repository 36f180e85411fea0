// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.ui.resourcedisplay;

import edu.stanford.smi.protege.util.Selectable;
import edu.stanford.smi.protegex.owl.model.RDFResource;

/** A panel that the host shows one resource in. */
public interface ResourcePanel extends Selectable {
	RDFResource getResource();
	void setResource(RDFResource resource);
	void dispose();
}
