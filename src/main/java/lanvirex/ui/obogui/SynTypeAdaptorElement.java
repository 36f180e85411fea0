/*
 * Wraps one resource for display. toString gives its local name plus its labels from Util in
 * quotes, when there are any; the subset elements show comments instead.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

public class SynTypeAdaptorElement extends OWLAdaptorElement 
{


 private RDFResource instance;
  
  public SynTypeAdaptorElement (RDFResource r) 
  {
    instance = r;
  }
  
  public RDFResource getInstance() 
  {
    return instance;
  }
    
  public String toString()
  {
    String labels = Util.getAllLabels(instance);
    if (labels!=null)
    {
      return instance.getLocalName() + " \"" + labels + "\"";
    }
    else
    {
      return instance.getLocalName();
    }
  }

}
