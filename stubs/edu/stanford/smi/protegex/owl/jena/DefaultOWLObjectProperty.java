// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;

import org.apache.jena.rdf.model.Resource;

public class DefaultOWLObjectProperty extends DefaultRDFProperty implements OWLObjectProperty {

	DefaultOWLObjectProperty(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}
}
