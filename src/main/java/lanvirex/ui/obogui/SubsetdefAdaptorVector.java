/*
 * A combo box model of the subset definitions attached, through the has-subset property, to the
 * ontology whose URI is the model's default namespace. Only init fills it. addElement and remove
 * leave both the list and the OWL model unchanged and just print a message.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLOntology;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;

public class SubsetdefAdaptorVector extends DefaultComboBoxModel
{
  // fields
  
  RDFResource instance = null;
  
  RDFProperty prop ;
  
  OWLModel model;
  
  OWLOntology ontology;
  
  
  //POST: fields
  public SubsetdefAdaptorVector()
  {
    super();
  }
  
  /**
   * r supplies only the model. The list is cleared first, so repeated calls do not pile up
   * entries, and it is filled through super.addElement, bypassing the override below.
   */
  public void init(RDFResource r)
  {
    model = r.getOWLModel();
    ontology = model.getOWLOntologyByURI(model.getNamespaceManager().getDefaultNamespace());
    RDFProperty hasSubsetProp = Util.getOrCreateRDFProperty(model,OBOPanel.HASSUBSET);
    this.removeAllElements();
    Iterator it = ontology.getPropertyValues(hasSubsetProp).iterator();
    while (it.hasNext())
    {
        System.out.println("found hasSubset");
      super.addElement(new SubsetdefAdaptorElement((RDFResource)it.next()));
    }
  }
  
  /**
   * Overrides DefaultComboBoxModel.addElement so callers cannot add entries; null is ignored
   * silently.
   */
  public void addElement(Object anObject)
  {
      if (anObject == null)
      {
          return;
      }
      if (anObject instanceof SubsetdefAdaptorElement)
      {
          // subsetdefs are not added to the model from here
	System.out.println("SubsetdefAdaptorVector: cannot add subsetdef to OWL model");
      }
      else
      {
	System.out.println("SubsetdefAdaptorVector: adding an object other than SubsetdefAdaptorElement");
      }
  }
    
  /**
   * Returns null and leaves the list as it is.
   */
  public Object remove(int index)
  {
      // subsetdefs are not removed from the model from here
      System.out.println("SubsetdefAdaptorVector: cannot actually remove subsetdef from OWL model");
      return null;
  }
  
}
