// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model;

import edu.stanford.smi.protege.model.Cls;

public interface RDFSClass extends RDFResource, Cls {
}
