// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;

public class DefaultOWLSomeValuesFrom extends DefaultOWLQuantifierRestriction implements OWLSomeValuesFrom {

	DefaultOWLSomeValuesFrom(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource, OWL.someValuesFrom);
	}

	public RDFResource getSomeValuesFrom() {
		return getFiller();
	}
}
