// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protegex.owl.model.RDFSClass;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDF;

public class DefaultRDFSClass extends DefaultRDFResource implements RDFSClass {

	DefaultRDFSClass(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	/** The resources whose rdf:type this class is. */
	public Collection<Instance> getInstances() {
		Collection<Instance> instances = new ArrayList<>();
		for (Resource r : owlModel.getJenaModel().listSubjectsWithProperty(RDF.type, resource).toList()) {
			instances.add(owlModel.wrap(r));
		}
		return instances;
	}

	/** A new instance of this class; a null name gives an anonymous one. */
	public Instance createDirectInstance(String name) {
		Resource r = name == null ? owlModel.getJenaModel().createResource() : owlModel.resolve(name);
		return owlModel.wrap(r.addProperty(RDF.type, resource));
	}
}
