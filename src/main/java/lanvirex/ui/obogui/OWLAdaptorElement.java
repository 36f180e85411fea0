package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

/**
 * List entry wrapping one resource. Two entries are equal when they wrap the same resource and
 * read the same, so a list can tell a duplicate.
 */
public abstract class OWLAdaptorElement
{
	public abstract RDFResource getInstance();

	public boolean equals(Object obj)
	{
		return (obj instanceof OWLAdaptorElement)
			&& getInstance().equals(((OWLAdaptorElement) obj).getInstance())
			&& toString().equals(obj.toString());
	}

	public int hashCode()
	{
		return toString().hashCode();
	}
}
