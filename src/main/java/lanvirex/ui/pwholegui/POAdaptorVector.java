package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorListModel;

import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLQuantifierRestriction;
import edu.stanford.smi.protegex.owl.model.OWLRestriction;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.util.Collection;

/**
 * This list model mirrors the some/all restrictions on prop. isParent chooses whether to list the
 * restriction fillers of inst or the classes whose restrictions point to inst.
 */
public class POAdaptorVector extends OWLAdaptorListModel {

	RDFResource instance;
	RDFProperty prop;
	OWLModel model;
	boolean isParent;
	
	/**
	 * Instantiates a new POAdaptorVector
	 */	
	public POAdaptorVector(RDFProperty prop, boolean isParent){
		this.prop = prop;
		this.instance = null;
		this.isParent = isParent;
	}
		
	 /**
	  * Init the list
	  * @param inst - a new instance
	  */	
	@Override
	public void init(RDFResource inst) {
		this.instance = inst;
		// inst must not be null; it is dereferenced here before any check.
		this.model = instance.getOWLModel();
		this.removeAllElements();
		if (inst instanceof OWLNamedClass){ //for all instances that are classes. 
			// get all the restrictions that have the specified property as the onproperty
			if (isParent){
				// Init never produces ALLSOME. A class with both restrictions appears twice, once
				// as SOME and once as ALL.
				Collection<OWLRestriction> list = ((OWLNamedClass) inst).getRestrictions(false);
				for (OWLRestriction r : list){
					if (r instanceof OWLSomeValuesFrom) {                          
						if (r.getOnProperty().equals(prop)){
							// super.addElement is used so that loading does not write the same
							// restrictions back into the ontology.
							super.addElement(new POAdaptorElement(((OWLSomeValuesFrom)r).getSomeValuesFrom(),POAdaptorElement.SOME));
						}
					} else 
						if (r instanceof OWLAllValuesFrom) {
							//add to list        
							if (r.getOnProperty().equals(prop)){
								super.addElement(new POAdaptorElement(((OWLAllValuesFrom)r).getAllValuesFrom(),POAdaptorElement.ALL));
							}
						} 
				}
			} else{
				// find all classes that have restrictions with prop to instance (as all or some)
				Collection<OWLNamedClass> clsList = instance.getOWLModel().getUserDefinedOWLNamedClasses();
				for (OWLNamedClass cls : clsList){
					Collection<OWLRestriction> list = cls.getRestrictions(false);
					for (OWLRestriction r : list){
						if (r instanceof OWLSomeValuesFrom) {                          
							if (r.getOnProperty().equals(prop) && ((OWLSomeValuesFrom)r).getSomeValuesFrom().equals(inst)){
								super.addElement(new POAdaptorElement(cls,POAdaptorElement.SOME));
							}
						} else 
							if (r instanceof OWLAllValuesFrom) {
								//add to list        
								if (r.getOnProperty().equals(prop) && ((OWLAllValuesFrom)r).getAllValuesFrom().equals(inst)){
									super.addElement(new POAdaptorElement(cls,POAdaptorElement.ALL));
								}
							} 
					}
				} 
			}
		}
	}
	
    /**
     * Add an element to this list model
     *
     * @param obj the object to be added
     */
	@Override
	public void addElement(Object obj){//adds the newInstance to the propertylist
		// A null is ignored silently. Any other non-POAdaptorElement is logged and not added.
		if (obj == null) return;
		if (obj instanceof POAdaptorElement){
			super.addElement(obj);
			// Restrictions are written only when instance is a named class: onto instance when
			// isParent is set, else onto the element's class, pointing to instance. ALLSOME writes
			// two restrictions.
			if (instance instanceof OWLNamedClass){
				OWLNamedClass cls = (OWLNamedClass) (isParent ? instance : ((POAdaptorElement) obj).getInstance());
				RDFResource filler = isParent ? ((POAdaptorElement) obj).getInstance() : instance;
				int q = ((POAdaptorElement) obj).getQuantifier();
				if (q == POAdaptorElement.SOME || q == POAdaptorElement.ALLSOME){
					OWLSomeValuesFrom r = model.createOWLSomeValuesFrom(prop, filler);
					cls.addSuperclass(r);
				} 
				if (q == POAdaptorElement.ALL || q == POAdaptorElement.ALLSOME){
					OWLAllValuesFrom r = model.createOWLAllValuesFrom(prop, filler);
					cls.addSuperclass(r);
				}
			}
		} else System.out.println("POAdaptorVector: adding an object other than POAdaptorElement");
	}
	
	
    /**
     * Removes an element from this vector
     *
     * @param index the index in the vector
     * @return Object
     */
	
	
	@Override
	public Object remove(int index){
	
		// Every element must be a POAdaptorElement, or this cast throws.
		POAdaptorElement retobject = (POAdaptorElement) super.remove(index);
		int q = retobject.getQuantifier();
		if (instance instanceof OWLNamedClass){
			// As in addElement, the restriction sits on the element's class when isParent is clear.
			OWLNamedClass cls = (OWLNamedClass) (isParent ? instance : retobject.getInstance());
			RDFResource filler = isParent ? retobject.getInstance() : instance;
			Collection<OWLQuantifierRestriction> list = cls.getRestrictions(prop, false);
			for (OWLQuantifierRestriction r : list ){
				if ((q == POAdaptorElement.SOME || q == POAdaptorElement.ALLSOME) && (r instanceof OWLSomeValuesFrom))
					if (((OWLSomeValuesFrom)r).getSomeValuesFrom().equals(filler)){
						cls.removeSuperclass(r);
						// A single quantifier stops after its first match, so duplicate
						// restrictions remain. ALLSOME goes on and removes every matching
						// restriction of either kind.
						if (q != POAdaptorElement.ALLSOME) return retobject;
					}
				if ((q == POAdaptorElement.ALL || q == POAdaptorElement.ALLSOME) &&  (r instanceof OWLAllValuesFrom))
					if (((OWLAllValuesFrom)r).getAllValuesFrom().equals(filler)){
						cls.removeSuperclass(r);
						if (q != POAdaptorElement.ALLSOME) return retobject;
					}
			}
			
		}
		return retobject;
	}
}
