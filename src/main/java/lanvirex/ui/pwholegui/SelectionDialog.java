/*
 * Lets the user pick a class from the ontology's class tree, rooted at owl:Thing, and choose
 * 'some', 'only' or both for a restriction of the resource along a relation. Select requires at
 * least one check box, stores the tree selection and hides the dialog before notifying the single
 * listener given to addListener; Cancel clears the stored selection. getObject turns the first
 * selected class and the check box state into a POAdaptorElement, or null when nothing is
 * selected. Changes in the tree rewrite the check box labels with the selected class name.
 */
package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorElement;

import edu.stanford.smi.protege.util.SelectionEvent;
import edu.stanford.smi.protege.util.SelectionListener;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.ui.dialogs.SelectClassPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class SelectionDialog extends EntryDialog implements SelectionListener {
	
	private SelectClassPanel scp;
	private RDFResource instance;
	private String relationName;
	JButton selectbutton;
	private String part_rel = "part";
	private String partof_rel = "part_of";
	private Collection selection;
	/**
	 * Only one listener is kept, and a later addListener replaces it; Select calls it directly, so
	 * addListener must run before the user presses Select.
	 */
	private ActionListener listlistener; 
	private JCheckBox someCheck, allCheck;
	private JPanel mainpanel;
	
	public SelectionDialog(RDFResource in, String rn){
		this.instance = in;
		this.relationName = rn;
		String keystring = instance.getLocalName();
		mainpanel = new JPanel();
		mainpanel.setLayout(new BorderLayout());
		// classes
		Vector rootClasses = new Vector();
		rootClasses.addElement(instance.getOWLModel().getOWLThingClass());
		scp = new SelectClassPanel(instance.getOWLModel(), rootClasses, false, false);
		someCheck = new JCheckBox("All "+keystring+" are "+relationName+" some <selection>");
		allCheck = new JCheckBox("All "+keystring+" are "+relationName+" only <selection>");
		JPanel chkpanel = new JPanel();
		chkpanel.setLayout(new GridLayout(2,1));
		chkpanel.add(someCheck);
		chkpanel.add(allCheck);
		mainpanel.add(scp, BorderLayout.CENTER);
		mainpanel.add(chkpanel, BorderLayout.SOUTH);
		Border blackline = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		mainpanel.setBorder(BorderFactory.createTitledBorder(blackline,"All instances of "+keystring));
		
		selectbutton = new JButton("Select");
		selectbutton.addActionListener(new ActionListener () {
				public void actionPerformed(ActionEvent e) {
					if (!someCheck.isSelected() && !allCheck.isSelected()) {
						JOptionPane.showMessageDialog(null, "Please check 'some' or 'only' boxes", "Error", JOptionPane.ERROR_MESSAGE);
					}
					else {
						setSelection();
						setVisible(false);
						// The listener runs after the selection is stored and the dialog hidden,
						// so it can read the result through getObject.
						listlistener.actionPerformed(e);
					}
				}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
	           	public void actionPerformed(ActionEvent event) {
	           			clear();
	           			setVisible(false);
	           	}
        });
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(selectbutton);
        buttonPanel.add(cancelButton);
		
	    JPanel pwpanel = new JPanel();
		pwpanel.setLayout(new BorderLayout());
		pwpanel.add(mainpanel,BorderLayout.CENTER);
		pwpanel.add(buttonPanel, BorderLayout.SOUTH);
		setTitle("Select ");
		Container contentPane = getContentPane();
		
		// When using a panel, need to set the preferred size.
		contentPane.setPreferredSize(new Dimension(700, 400));
		// Have the panel fill the size.
		contentPane.add(pwpanel);
		pack();

		scp.addSelectionListener(this);
		
	}
	
	@Override
	public void clear() {
		selection = null;
	}
	
	@Override
	public void setObject(OWLAdaptorElement sel) {
	}
	
	@Override
	public OWLAdaptorElement getObject(OWLModel owlmodel){
		RDFResource filler = getSelection();
		int selected = POAdaptorElement.SOME;
		// Both boxes give ALLSOME, 'only' alone gives ALL, and otherwise SOME. For example, 'some'
		// checked and 'only' cleared yields SOME, and SOME is also kept when neither is checked.
		if (someCheck.isSelected()&&allCheck.isSelected()) selected = POAdaptorElement.ALLSOME;
		else if (allCheck.isSelected()) selected = POAdaptorElement.ALL;
		else if (someCheck.isSelected()) selected = POAdaptorElement.SOME;
		if (filler!=null) {
			return new POAdaptorElement(filler, selected);
		}
		else return null;
	}
	
	// uses scp to get selection
	private void setSelection(){
        selection = scp.getSelection();
        if (selection==null) selection = scp.getSelection();
	}
	
	// returns selected class
	public RDFResource getSelection() {
		// Only the first element is used, even if several classes are selected.
		if (selection != null && selection.size() > 0){
			return ((RDFResource)(selection.iterator().next()));
		}
		else return null;
	}
	
	@Override
	public void addListener(ActionListener l) {
		listlistener = l;
	}
		
	public void selectionChanged(SelectionEvent e){
		 updateSomeAll();
	}
	
	@Override
	public void setRelationName(String label){
		relationName = label;
		String keystring = instance.getLocalName();
		someCheck.setText("All "+keystring+" are/have "+relationName+" some <selection>");
		allCheck.setText("All "+keystring+" are/have "+relationName+" only <selection>");
		someCheck.setSelected(false);
		allCheck.setSelected(false);
	}
	
	/**
	 * Also stores the tree selection, so getObject follows the tree before Select is pressed until
	 * Cancel clears it. Labels keep their old text when nothing is selected. Example: resource
	 * Wheel, relation part_of and class Car give "All Wheel are/have part_of some Car".
	 */
	public void updateSomeAll() {
			setSelection();
			RDFResource sc = getSelection();
			if (sc!=null) {
				String attstring = sc.getLocalName();
				String keystring = instance.getLocalName();
				someCheck.setText("All "+keystring+" are/have "+relationName+" some "+attstring);	  
				allCheck.setText("All "+keystring+" are/have "+relationName+" only "+attstring);	  
			}
	}
	
	@Override
	public void updateAll(RDFResource rdfr){
		if (rdfr!=null) {
			instance = rdfr;
			String keystring = instance.getLocalName();
			Border blackline = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
			mainpanel.setBorder(BorderFactory.createTitledBorder(blackline,"All instances of "+keystring));
		}
	}
}
