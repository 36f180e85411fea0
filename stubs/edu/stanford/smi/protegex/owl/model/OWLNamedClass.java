// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model;

import java.util.Collection;

public interface OWLNamedClass extends RDFSClass {
	/** The restrictions among the direct superclasses. */
	Collection getRestrictions(boolean includeInherited);
	Collection getRestrictions(RDFProperty property, boolean includeInherited);
	void addSuperclass(RDFSClass superclass);
	void removeSuperclass(RDFSClass superclass);
}
