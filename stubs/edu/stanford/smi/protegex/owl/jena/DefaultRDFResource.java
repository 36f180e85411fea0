// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protege.event.FrameEvent;
import edu.stanford.smi.protege.event.FrameListener;
import edu.stanford.smi.protege.model.DefaultCls;
import edu.stanford.smi.protege.model.FrameID;
import edu.stanford.smi.protege.resource.Icons;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.model.event.PropertyValueListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.Statement;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

/**
 * One resource of a JenaOWLModel. Its FrameID is its own, so that equality is identity.
 */
public class DefaultRDFResource extends DefaultCls implements RDFResource {

	private static int count;

	final JenaOWLModel owlModel;
	Resource resource;
	private final List<FrameListener> frameListeners = new ArrayList<>();
	private final List<PropertyValueListener> valueListeners = new ArrayList<>();

	DefaultRDFResource(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, new FrameID("rdfresource" + (++count)));
		this.owlModel = owlModel;
		this.resource = resource;
	}

	public OWLModel getOWLModel() {
		return owlModel;
	}

	public String getName() {
		return owlModel.nameOf(resource);
	}

	public String getNamespace() {
		return resource.isAnon() ? null : resource.getURI().substring(0, JenaOWLModel.localStart(resource.getURI()));
	}

	public String getLocalName() {
		return resource.isAnon() ? getName() : resource.getURI().substring(JenaOWLModel.localStart(resource.getURI()));
	}

	public String getNamespacePrefix() {
		return owlModel.getJenaModel().getNsURIPrefix(getNamespace());
	}

	/** The rdfs:label, else the name. */
	public String getBrowserText() {
		Statement label = resource.getProperty(RDFS.label);
		return label != null && label.getObject().isLiteral() ? label.getString() : getName();
	}

	public String toString() {
		return getBrowserText();
	}

	public Icon getIcon() {
		return Icons.getClsIcon();
	}

	public boolean isEditable() {
		return true;
	}

	public Collection getDirectTypes() {
		return values(RDF.type);
	}

	public void setName(String name) {
		String oldName = getName();
		owlModel.rename(this, name);
		FrameEvent event = new FrameEvent(this, FrameEvent.NAME_CHANGED, oldName);
		for (FrameListener listener : new ArrayList<>(frameListeners)) {
			listener.nameChanged(event);
		}
	}

	public void addFrameListener(FrameListener listener) {
		frameListeners.add(listener);
	}

	public void removeFrameListener(FrameListener listener) {
		frameListeners.remove(listener);
	}

	// Property values

	Collection values(Property p) {
		List values = new ArrayList();
		for (Statement s : resource.listProperties(p).toList()) {
			// Literals come back here as their lexical strings. Protégé-OWL instead returns Java
			// values such as Integer or Boolean for typed literals.
			values.add(owlModel.value(s.getObject()));
		}
		return values;
	}

	static Property jena(RDFProperty property) {
		return ((DefaultRDFResource) property).resource.as(Property.class);
	}

	private List<Statement> matching(RDFProperty property, Object value) {
		List<Statement> found = new ArrayList<>();
		for (Statement s : resource.listProperties(jena(property)).toList()) {
			RDFNode o = s.getObject();
			if (o.isLiteral() ? o.asLiteral().getLexicalForm().equals(value)
					: value instanceof DefaultRDFResource && o.equals(((DefaultRDFResource) value).resource)) {
				found.add(s);
			}
		}
		return found;
	}

	public Collection getPropertyValues(RDFProperty property) {
		return values(jena(property));
	}

	public boolean hasPropertyValue(RDFProperty property, Object value) {
		return !matching(property, value).isEmpty();
	}

	public void addPropertyValue(RDFProperty property, Object value) {
		if (value instanceof DefaultRDFResource) {
			resource.addProperty(jena(property), ((DefaultRDFResource) value).resource);
		}
		else {
			// A non-resource value is stored as a plain string literal of its toString, so an
			// Integer loses its datatype. Protégé-OWL stores such values as typed literals.
			resource.addProperty(jena(property), value.toString());
		}
		changed(property);
	}

	public void removePropertyValue(RDFProperty property, Object value) {
		owlModel.getJenaModel().remove(matching(property, value));
		changed(property);
	}

	private void changed(RDFProperty property) {
		for (PropertyValueListener listener : new ArrayList<>(valueListeners)) {
			listener.propertyValueChanged(this, property);
		}
	}

	public void addPropertyValueListener(PropertyValueListener listener) {
		valueListeners.add(listener);
	}

	public void removePropertyValueListener(PropertyValueListener listener) {
		valueListeners.remove(listener);
	}
}
