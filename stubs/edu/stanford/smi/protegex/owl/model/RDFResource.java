// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model;

import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protegex.owl.model.event.PropertyValueListener;

import java.util.Collection;

/**
 * A resource of an OWLModel. Literal values are Strings, resource values RDFResources.
 */
public interface RDFResource extends Instance {
	OWLModel getOWLModel();
	String getNamespace();
	String getLocalName();
	String getNamespacePrefix();
	/** Renames in place and tells the frame listeners nameChanged. */
	void setName(String name);
	boolean isBeingDeleted();
	Collection getPropertyValues(RDFProperty property);
	void addPropertyValue(RDFProperty property, Object value);
	void removePropertyValue(RDFProperty property, Object value);
	boolean hasPropertyValue(RDFProperty property, Object value);
	void addPropertyValueListener(PropertyValueListener listener);
	void removePropertyValueListener(PropertyValueListener listener);
}
