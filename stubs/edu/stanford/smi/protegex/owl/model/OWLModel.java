// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model;

import edu.stanford.smi.protegex.owl.model.event.ModelListener;

import java.util.Collection;

/**
 * An ontology. Resources are named by their local name in the default namespace, else as
 * prefix:local.
 */
public interface OWLModel {
	NamespaceManager getNamespaceManager();
	RDFProperty getRDFSLabelProperty();
	/** The property of that name, or null when the ontology neither declares nor uses it. */
	RDFProperty getRDFProperty(String name);
	RDFProperty createRDFProperty(String name);
	OWLObjectProperty getOWLObjectProperty(String name);
	/** Tells the model listeners propertyCreated. */
	OWLObjectProperty createOWLObjectProperty(String name);
	/** The class of all object properties: its instances are the object properties. */
	RDFSClass getOWLObjectPropertyClass();
	OWLNamedClass getOWLThingClass();
	OWLNamedClass getOWLNamedClass(String name);
	OWLNamedClass createOWLNamedClass(String name);
	/** The named classes outside the RDF, RDFS and OWL namespaces. */
	Collection getUserDefinedOWLNamedClasses();
	/** The ontology of that URI, with or without a trailing '#'. */
	OWLOntology getOWLOntologyByURI(String uri);
	OWLSomeValuesFrom createOWLSomeValuesFrom(RDFProperty property, RDFResource filler);
	OWLAllValuesFrom createOWLAllValuesFrom(RDFProperty property, RDFResource filler);
	void addModelListener(ModelListener listener);
}
