/*
 * A list model that mirrors a resource's in-subset property values. init loads them, and
 * addElement and remove change both the list and the OWL model, so the two stay in step.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.util.Iterator;

public class SubsetAdaptorVector extends OWLAdaptorListModel
{
  
    RDFResource instance = null;
    RDFProperty prop ;
    OWLModel model;
    
    public SubsetAdaptorVector() 
    {
    }
    
    /**
     * Must run before addElement or remove, which use instance and prop. Loading goes through
     * super.addElement so existing values are not written back again.
     */
    public void init(RDFResource r) 
    {
	instance = r;
	prop=null;
	model = instance.getOWLModel();
	prop = Util.getOrCreateRDFProperty(model, OBOPanel.INSUBSET);
	this.removeAllElements();
	Iterator it = instance.getPropertyValues(prop).iterator();
	while (it.hasNext()) 
	{
	    super.addElement(new SubsetAdaptorElement((RDFResource)it.next()));
	}
    }
    
    /**
     * null is ignored, and objects of other types are only reported. Each accepted element is also
     * stored as a property value on instance.
     */
    public void addElement(Object anObject) 
    {
	if (anObject == null)
	{
	    return;
	}
	if (anObject instanceof SubsetAdaptorElement) 
	{
	    super.addElement(anObject);
	    instance.addPropertyValue(prop,((SubsetAdaptorElement)anObject).getInstance());
	}
	else
	{
	    System.out.println("SubsetAdaptorVector: adding an object other than SubsetAdaptorElement");
	}
    }
    
    public Object remove(int index) 
    {
	// Only SubsetAdaptorElement objects are ever added, so the cast holds; the wrapped resource is
	// then unlinked from instance.
	SubsetAdaptorElement element = (SubsetAdaptorElement) super.remove(index);
	instance.removePropertyValue(prop,element.getInstance());
	return element;
    }
    
}
