// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLQuantifierRestriction;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;

/** An anonymous owl:Restriction on one property, with the filler under the given quantifier. */
public class DefaultOWLQuantifierRestriction extends DefaultRDFSClass implements OWLQuantifierRestriction {

	private final Property quantifier;

	DefaultOWLQuantifierRestriction(JenaOWLModel owlModel, Resource resource, Property quantifier) {
		super(owlModel, resource);
		this.quantifier = quantifier;
	}

	public RDFProperty getOnProperty() {
		return owlModel.property(resource.getPropertyResourceValue(OWL.onProperty));
	}

	RDFResource getFiller() {
		return owlModel.wrap(resource.getPropertyResourceValue(quantifier));
	}
}
