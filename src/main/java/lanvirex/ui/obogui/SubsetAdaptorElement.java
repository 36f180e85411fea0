/*
 * Wraps one subset resource for a list. toString shows its local name followed by its comments in
 * quotes, as in name "comment", when Util returns any.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

public class SubsetAdaptorElement extends OWLAdaptorElement 
{

	private RDFResource instance;

		public SubsetAdaptorElement(RDFResource r) 
	{
		instance = r;
	}

	public RDFResource getInstance() 
	{
		return instance;
	}

	public String toString() 
	{
	    String comment = Util.getAllComments(instance);
	    if (comment!=null)
	    {
		return instance.getLocalName()+" \""+comment+"\"";
	    }
	    else
	    {
		return instance.getLocalName();
	    }
	}
}
