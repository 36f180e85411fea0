/*
 * An entry panel with a combo box of subset definitions for the dialog's list panel.
 * updateSubsetdef fills the combo box from the term's model. getObject turns the current selection
 * into a SubsetAdaptorElement that wraps the same resource, ready to be added as one of the term's
 * subsets. clear and setObject do nothing, so the selection is all the state this panel holds.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class SubsetEntryPanel extends EntryPanel
{
    //fields
    SubsetdefAdaptorVector subsetdefModel;
    JComboBox subsetdefCombo;

    public SubsetEntryPanel()
    {
        this.setLayout(new GridBagLayout());
        
        JLabel tempLabel1 = new JLabel("Select another subset for this Term:");
        subsetdefModel = new SubsetdefAdaptorVector();
        subsetdefCombo = new JComboBox(subsetdefModel);
       
        // The label goes in row 0 and the combo box in row 1, both with zero weights and 1-pixel
        // insets on every side.
        constrain(this, tempLabel1, 0,0,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 0, 0,1,1,1,1);
        constrain(this, subsetdefCombo, 0,1,1,1,GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 0, 0,1,1,1,1);
   
    }
    
    
    /**
     * inst is used only to reach its model; the combo box is reloaded from that model's ontology.
     */
    public void updateSubsetdef(RDFResource inst)
    {
        subsetdefModel.init(inst);
    }
    
    
    
    
    public void clear(){}
    public void setObject(OWLAdaptorElement obj) {}
    /**
     * Returns null when nothing is selected.
     */
    public OWLAdaptorElement getObject(OWLModel owlModel)
    {
        OWLAdaptorElement np;
        SubsetdefAdaptorElement subelement = (SubsetdefAdaptorElement) subsetdefModel.getSelectedItem();
        if (subelement!=null)
        {
            np = new SubsetAdaptorElement(subelement.getInstance());
        }
        else
        {
            np = null;
        }
        return np;
    }
    
    
    //helper method
    
    public void constrain(Container cont, Component comp, int gridx, int gridy, int gridwidth, int gridheight, int fill, int anchor, double weightx, double weighty, int fromTop,int fromLeft,int fromBottom,int fromRight)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        c.fill = fill;
        c.anchor = anchor;
        c.weightx = weightx;
        c.weighty = weighty;
        if((fromTop+fromLeft+fromBottom+fromRight)>0)
        {
            c.insets = new Insets(fromTop,fromLeft,fromBottom,fromRight);
        }
        ((GridBagLayout)cont.getLayout()).setConstraints(comp,c);
        cont.add(comp);
    }
    
}
