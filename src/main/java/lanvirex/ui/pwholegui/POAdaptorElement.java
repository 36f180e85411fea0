/*
 * Wraps an RDF resource together with an integer quantifier code so list entries can carry both;
 * toString turns the code into a prefix before the resource's local name.
 */
package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorElement;

import edu.stanford.smi.protegex.owl.model.RDFResource;

public class POAdaptorElement extends OWLAdaptorElement{

	/**
	 * Quantifier codes; the one-argument constructor defaults to SOME.
	 */
	public static int ALL = 0;
	public static int SOME = 1;
	public static int ALLSOME = 2;
	private RDFResource instance;
	private int quantifier;

	 /**
     * Instantiates a new part-of adaptor element
     * @param el the wrapped resource
     */	
	public POAdaptorElement(RDFResource el){
		this.instance = el;
		this.quantifier = SOME;
	}
	
	public POAdaptorElement(RDFResource el, int q){
		this.instance = el;
		this.quantifier = q;
	}	
	
	  /**
     * Gets the wrapped resource
     * @return
     */
	 @Override
	 public RDFResource getInstance(){
	 	return instance;
	 }
	 
	 public int getQuantifier(){
	 	return quantifier;
	 }
	 
	public void setQuantifier(int q){
		this.quantifier = q;
	}	 
	 
	/**
   * Stringrepresentaton
   * @return string
   */
	 
	@Override
	public String toString(){
		// A code matching none of the three, such as 5, leaves the prefix empty and shows only the
		// local name.
		String q = "";
		if (quantifier == ALL){
			q = "(only) ";
		}
		if (quantifier == SOME)
			q = "(some) ";
		if (quantifier == ALLSOME)
				q = "(some and only) ";
		return (q + instance.getLocalName());
	}	 
}
