// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.jena;

import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFSClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.RDFS;

/** A named class; its restrictions are the restrictions among its rdfs:subClassOf values. */
public class DefaultOWLNamedClass extends DefaultRDFSClass implements OWLNamedClass {

	DefaultOWLNamedClass(JenaOWLModel owlModel, Resource resource) {
		super(owlModel, resource);
	}

	public Collection getRestrictions(boolean includeInherited) {
		List restrictions = new ArrayList();
		for (Iterator it = values(RDFS.subClassOf).iterator(); it.hasNext();) {
			Object superclass = it.next();
			if (superclass instanceof OWLRestriction) {
				restrictions.add(superclass);
			}
		}
		return restrictions;
	}

	public Collection getRestrictions(RDFProperty property, boolean includeInherited) {
		List restrictions = new ArrayList();
		for (Iterator it = getRestrictions(includeInherited).iterator(); it.hasNext();) {
			OWLRestriction r = (OWLRestriction) it.next();
			if (property.equals(r.getOnProperty())) {
				restrictions.add(r);
			}
		}
		return restrictions;
	}

	public void addSuperclass(RDFSClass superclass) {
		resource.addProperty(RDFS.subClassOf, ((DefaultRDFResource) superclass).resource);
	}

	/** An anonymous superclass that nothing else refers to goes with its link. */
	public void removeSuperclass(RDFSClass superclass) {
		Resource r = ((DefaultRDFResource) superclass).resource;
		owlModel.getJenaModel().remove(resource, RDFS.subClassOf, r);
		if (r.isAnon() && !owlModel.getJenaModel().contains(null, null, r)) {
			r.removeProperties();
			owlModel.forget(r);
		}
	}
}
