// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;

public class DefaultOWLAllValuesFrom extends DefaultOWLQuantifierRestriction implements OWLAllValuesFrom {

	DefaultOWLAllValuesFrom(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource, OWL.allValuesFrom);
	}

	public RDFResource getAllValuesFrom() {
		return getFiller();
	}
}
