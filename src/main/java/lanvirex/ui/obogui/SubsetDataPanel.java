/*
 * A panel that lists a term's subsets and offers an Edit Subsets button. updateAll stores the term
 * and reloads the list. The button opens a SubsetDataDialog for the same term, and that dialog
 * calls updateAll on this panel from its OK button, so the list shows any changes.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class SubsetDataPanel extends JPanel
{
    
    RDFResource instance;
    private ListPanel subsetlistpanel = new ListPanel(ListPanel.SUBSET);
    
    protected DBXDataPanel dbxpanel;
    
    public SubsetDataPanel(String tabName)
    {
        JButton tempButton2;
    
        tempButton2 = new JButton ("Edit Subsets");
        tempButton2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // A new dialog is built on each click. updateAll must come before setVisible,
                // which blocks until OK; its owner frame, and with it the dialog, is then disposed.
                SubsetDataDialog subdial = new SubsetDataDialog("Subsets",SubsetDataPanel.this);
                subdial.updateAll(instance);
                subdial.setVisible(true);
                subdial.getOwner().dispose();
            }
        });  
        JPanel temppanel = new JPanel();
        temppanel.setLayout(new BorderLayout());
        temppanel.add(subsetlistpanel,BorderLayout.CENTER);
        temppanel.add(tempButton2,BorderLayout.SOUTH);
        temppanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Subsets"));
        this.add(temppanel);
    }
      
    /**
     * Called by the owning code for each new term and by the dialog on OK; instance is what the
     * next dialog is opened for.
     */
    public void updateAll(RDFResource inst)
    {
        instance=inst;
        subsetlistpanel.updateAll(instance);
    }
    
}
