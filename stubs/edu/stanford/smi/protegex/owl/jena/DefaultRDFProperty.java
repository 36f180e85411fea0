// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.RDFProperty;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.ResIterator;
import org.apache.jena.vocabulary.OWL;

public class DefaultRDFProperty extends DefaultRDFResource implements RDFProperty {

	DefaultRDFProperty(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/** The owl:inverseOf of this property, read in either direction. */
	public RDFProperty getInverseProperty() {
		Resource inverse = resource.getPropertyResourceValue(OWL.inverseOf);
		if (inverse == null) {
			ResIterator it = owlModel.getJenaModel().listSubjectsWithProperty(OWL.inverseOf, resource);
			inverse = it.hasNext() ? it.next() : null;
		}
		return owlModel.property(inverse);
	}

	public void setInverseProperty(RDFProperty inverse) {
		resource.removeAll(OWL.inverseOf);
		resource.addProperty(OWL.inverseOf, ((DefaultRDFResource) inverse).resource);
	}
}
