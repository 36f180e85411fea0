// Stand-in for the Protégé-OWL API, which no registry serves: written for this project, backed by Jena.
package edu.stanford.smi.protegex.owl.model;

public interface OWLAllValuesFrom extends OWLQuantifierRestriction {
	RDFResource getAllValuesFrom();
}
