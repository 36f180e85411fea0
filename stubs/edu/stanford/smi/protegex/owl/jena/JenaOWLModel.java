// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protege.model.DefaultKnowledgeBase;
import edu.stanford.smi.protege.model.Frame;
import edu.stanford.smi.protegex.owl.model.NamespaceManager;
import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;
import edu.stanford.smi.protegex.owl.model.OWLOntology;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.model.RDFSClass;
import edu.stanford.smi.protegex.owl.model.event.ModelListener;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.util.ResourceUtils;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

/**
 * An ontology held in a Jena model. Each resource has one Java object, which a rename keeps.
 */
public class JenaOWLModel extends DefaultKnowledgeBase implements OWLModel, NamespaceManager {

	private final Model model = ModelFactory.createDefaultModel();
	private final Map<Resource, DefaultRDFResource> resources = new HashMap<>();
	private final List<ModelListener> modelListeners = new ArrayList<>();

	public Model getJenaModel() {
		return model;
	}

	/** Writes the ontology as RDF/XML. */
	public void save(OutputStream out) {
		model.write(out, "RDF/XML-ABBREV");
	}

	// Names and namespaces

	public NamespaceManager getNamespaceManager() {
		return this;
	}

	public void setPrefix(String namespace, String prefix) {
		model.setNsPrefix(prefix, namespace);
	}

	public String getDefaultNamespace() {
		return model.getNsPrefixURI("");
	}

	Resource resolve(String name) {
		return model.createResource(name.indexOf(':') < 0 ? getDefaultNamespace() + name : model.expandPrefix(name));
	}

	String nameOf(Resource r) {
		if (r.isAnon()) {
			return "@" + r.getId();
		}
		String uri = r.getURI();
		String ns = getDefaultNamespace();
		if (ns != null && uri.startsWith(ns) && localStart(uri) == ns.length()) {
			return uri.substring(ns.length());
		}
		String name = model.shortForm(uri);
		return name.startsWith(":") ? name.substring(1) : name;
	}

	static int localStart(String uri) {
		return Math.max(uri.lastIndexOf('#'), uri.lastIndexOf('/')) + 1;
	}

	void rename(DefaultRDFResource r, String name) {
		resources.remove(r.resource);
		r.resource = ResourceUtils.renameResource(r.resource, resolve(name).getURI());
		resources.put(r.resource, r);
	}

	public synchronized Frame getFrame(String name) {
		Resource r = resolve(name);
		return model.containsResource(r) ? wrap(r) : null;
	}

	// Resource objects, their kind taken from rdf:type

	Object value(RDFNode node) {
		return node.isLiteral() ? node.asLiteral().getLexicalForm() : wrap(node.asResource());
	}

	RDFResource wrap(Resource r) {
		if (r == null) {
			return null;
		}
		DefaultRDFResource res = resources.get(r);
		if (res == null) {
			res = create(r.inModel(model));
			resources.put(r, res);
		}
		return res;
	}

	private DefaultRDFResource create(Resource r) {
		if (r.hasProperty(RDF.type, OWL.Restriction)) {
			if (r.hasProperty(OWL.someValuesFrom)) {
				return new DefaultOWLSomeValuesFrom(this, r);
			}
			if (r.hasProperty(OWL.allValuesFrom)) {
				return new DefaultOWLAllValuesFrom(this, r);
			}
		}
		if (r.isURIResource() && (r.equals(OWL.Thing) || r.hasProperty(RDF.type, OWL.Class))) {
			return new DefaultOWLNamedClass(this, r);
		}
		if (r.hasProperty(RDF.type, OWL.ObjectProperty)) {
			return new DefaultOWLObjectProperty(this, r);
		}
		if (r.hasProperty(RDF.type, RDF.Property) || r.hasProperty(RDF.type, OWL.AnnotationProperty)
				|| r.hasProperty(RDF.type, OWL.DatatypeProperty)) {
			return new DefaultRDFProperty(this, r);
		}
		if (r.hasProperty(RDF.type, OWL.Ontology)) {
			return new DefaultOWLOntology(this, r);
		}
		return new DefaultRDFResource(this, r);
	}

	RDFProperty property(Resource r) {
		if (r == null) {
			return null;
		}
		if (!(wrap(r) instanceof RDFProperty)) {
			resources.put(r, new DefaultRDFProperty(this, r.inModel(model)));
		}
		return (RDFProperty) resources.get(r);
	}

	private RDFResource declare(String name, Resource type) {
		Resource r = resolve(name).addProperty(RDF.type, type);
		resources.remove(r);
		return wrap(r);
	}

	void forget(Resource r) {
		resources.remove(r);
	}

	// OWLModel

	public RDFProperty getRDFSLabelProperty() {
		return property(RDFS.label);
	}

	public RDFProperty getRDFProperty(String name) {
		Resource r = resolve(name);
		boolean used = model.contains(null, model.createProperty(r.getURI()), (RDFNode) null);
		return (used || wrap(r) instanceof RDFProperty) ? property(r) : null;
	}

	public RDFProperty createRDFProperty(String name) {
		return (RDFProperty) declare(name, RDF.Property);
	}

	public OWLObjectProperty getOWLObjectProperty(String name) {
		RDFResource r = wrap(resolve(name));
		return r instanceof OWLObjectProperty ? (OWLObjectProperty) r : null;
	}

	public OWLObjectProperty createOWLObjectProperty(String name) {
		OWLObjectProperty property = (OWLObjectProperty) declare(name, OWL.ObjectProperty);
		for (ModelListener listener : new ArrayList<>(modelListeners)) {
			listener.propertyCreated(property);
		}
		return property;
	}

	public RDFSClass getOWLObjectPropertyClass() {
		// Each call builds a new wrapper outside the resource map, with its own FrameID, so two
		// calls give unequal objects. Protégé-OWL returns the one shared owl:ObjectProperty class.
		return new DefaultRDFSClass(this, OWL.ObjectProperty.inModel(model));
	}

	public OWLNamedClass getOWLThingClass() {
		return (OWLNamedClass) wrap(OWL.Thing);
	}

	public OWLNamedClass getOWLNamedClass(String name) {
		RDFResource r = wrap(resolve(name));
		return r instanceof OWLNamedClass ? (OWLNamedClass) r : null;
	}

	public OWLNamedClass createOWLNamedClass(String name) {
		return (OWLNamedClass) declare(name, OWL.Class);
	}

	public Collection getUserDefinedOWLNamedClasses() {
		List classes = new ArrayList();
		for (Resource r : model.listSubjectsWithProperty(RDF.type, OWL.Class).toList()) {
			String uri = r.getURI();
			if (uri != null && !uri.startsWith(OWL.NS) && !uri.startsWith(RDF.uri) && !uri.startsWith(RDFS.uri)) {
				classes.add(wrap(r));
			}
		}
		return classes;
	}

	public OWLOntology getOWLOntologyByURI(String uri) {
		String bare = uri.endsWith("#") ? uri.substring(0, uri.length() - 1) : uri;
		for (Resource r : model.listSubjectsWithProperty(RDF.type, OWL.Ontology).toList()) {
			if (uri.equals(r.getURI()) || bare.equals(r.getURI())) {
				return (OWLOntology) wrap(r);
			}
		}
		return null;
	}

	public OWLSomeValuesFrom createOWLSomeValuesFrom(RDFProperty property, RDFResource filler) {
		return (OWLSomeValuesFrom) createRestriction(OWL.someValuesFrom, property, filler);
	}

	public OWLAllValuesFrom createOWLAllValuesFrom(RDFProperty property, RDFResource filler) {
		return (OWLAllValuesFrom) createRestriction(OWL.allValuesFrom, property, filler);
	}

	private RDFResource createRestriction(Property quantifier, RDFProperty property, RDFResource filler) {
		return wrap(model.createResource().addProperty(RDF.type, OWL.Restriction)
				.addProperty(OWL.onProperty, ((DefaultRDFResource) property).resource)
				.addProperty(quantifier, ((DefaultRDFResource) filler).resource));
	}

	/**
	 * Listeners here are only told propertyCreated, from createOWLObjectProperty. Unlike
	 * Protégé-OWL, creating a named class tells them nothing.
	 */
	public void addModelListener(ModelListener listener) {
		modelListeners.add(listener);
	}
}
