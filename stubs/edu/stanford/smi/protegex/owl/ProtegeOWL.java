// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.io.Reader;

import org.apache.jena.shared.PrefixMapping;

public class ProtegeOWL {

	/** Reads an RDF/XML ontology into a new model. */
	public static JenaOWLModel createJenaOWLModelFromReader(Reader reader) {
		JenaOWLModel owlModel = new JenaOWLModel();
		owlModel.getJenaModel().read(reader, null, "RDF/XML").withDefaultMappings(PrefixMapping.Standard);
		return owlModel;
	}
}
