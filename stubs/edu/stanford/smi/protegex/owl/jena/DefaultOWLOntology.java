// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLOntology;

import org.apache.jena.rdf.model.Resource;

public class DefaultOWLOntology extends DefaultRDFResource implements OWLOntology {

	DefaultOWLOntology(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}
}
