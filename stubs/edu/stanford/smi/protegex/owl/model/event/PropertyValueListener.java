// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model.event;

import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

/** Told after a value of property on resource is added or removed. */
public interface PropertyValueListener {
	void propertyValueChanged(RDFResource resource, RDFProperty property);
}
