/*
 * A modal dialog for editing a term's subsets. It places a ListPanel of the term's subsets, which
 * is given the entry panel, beside a SubsetEntryPanel whose combo box offers the defined subsets.
 * updateAll must be called before the dialog is shown so that both sides are filled. OK passes the
 * instance back to the source panel's updateAll, so that panel reloads its list, and then hides
 * the dialog, which ends the blocking setVisible call.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class SubsetDataDialog extends JDialog
{
    // fields
   
    private ListPanel listpanel;
    private SubsetEntryPanel entrypanel;
    private final SubsetDataPanel sourcepanel;
    private RDFResource instance;
     
    public SubsetDataDialog(String title, SubsetDataPanel panel)
    {
        // The owner is a fresh Frame, and true makes the dialog modal.
        super(new Frame(),true);
        this.sourcepanel=panel;
        JPanel tempPanel1 = new JPanel(new GridLayout(1,2));
        entrypanel= new SubsetEntryPanel();
        listpanel = new ListPanel(entrypanel,ListPanel.SUBSET);
        tempPanel1.add(listpanel);
        tempPanel1.add(entrypanel);
       
        tempPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"subsets for Term"));
        this.add(tempPanel1);
        
        JButton tempButton = new JButton("OK");
        tempButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                sourcepanel.updateAll(instance);
                setVisible(false);
            }
        });
        // A component can have only one parent, so later adds move the button into buttonPanel and
        // tempPanel1 into mainPanel; in the end the content pane holds only mainPanel.
        this.add(tempButton);
              
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(tempButton);
        JPanel mainPanel = new JPanel();
        
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add(tempPanel1,BorderLayout.CENTER);
        mainPanel.add(buttonPanel,BorderLayout.SOUTH);
        
        this.setTitle("OBO Explorer Editor");
        Container contentPane = this.getContentPane();
        contentPane.setPreferredSize(new Dimension(700,200));
        contentPane.add(mainPanel);
        this.pack();
    }
    
    /**
     * Fills the list with the term's subsets and the combo box with the subset definitions from
     * the term's model.
     */
    public void updateAll(RDFResource inst)
    {
        instance=inst;
        listpanel.updateAll(instance);
        entrypanel.updateSubsetdef(instance);
        
    }
    
}
