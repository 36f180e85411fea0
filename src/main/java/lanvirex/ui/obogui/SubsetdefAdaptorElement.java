/*
 * Wraps one subset-definition resource for a combo box. toString gives its local name plus its
 * comments in quotes, when Util returns any.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

public class SubsetdefAdaptorElement extends OWLAdaptorElement
{
  
  private RDFResource instance;
  
  public SubsetdefAdaptorElement(RDFResource r)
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
       return instance.getLocalName() + " \"" + comment + "\"";
    }
    else
    {
      return instance.getLocalName();
    }
  }

}
