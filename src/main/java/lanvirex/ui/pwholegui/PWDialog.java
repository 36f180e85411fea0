/*
 * Shows, for one ontology resource, the classes it relates to through a chosen part-of style
 * object property and, optionally, through that property's inverse, in up to four list panels
 * inside a horizontal split pane. The constructor fills the property combo box, builds the panels
 * with models over part_of and ends by calling reconfigure. The combo box, the inverse check box
 * and updateAll also call reconfigure whenever the property, the direction or the resource
 * changes. reconfigure rebuilds the list models, refreshes titles through setRelationName and
 * pushes the current resource into each panel. A listener on the OWL model rebuilds the combo box
 * through updateComboModel when properties are created or deleted.
 */
package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorListModel;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.model.RDFSClass;
import edu.stanford.smi.protegex.owl.model.event.ModelAdapter;
import edu.stanford.smi.protegex.owl.model.event.ModelListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PWDialog extends JDialog implements ListSelectionListener {
    
	/**
	 * list1 and list4 carry a SelectionDialog and get models built with true; list2 and list3 have
	 * no dialog and get models built with false. list1 and list3 follow the chosen property, list2
	 * and list4 its inverse.
	 */
	private ListPanel list1,list2,list3,list4;
	private OWLAdaptorListModel list1model, list2model, list3model,list4model;
	private SelectionDialog selectiondialog;
	private RDFResource instance;
	public JComboBox propcombo;
	public JCheckBox invbutton;
	public JSplitPane splitpane;
	private JPanel maintopleft,mainbottomright;
	/**
	 * part_of is the property the dialog opens with and creates if absent; part is the name
	 * offered for its inverse in getOrCreateInverseProperty.
	 */
	private static String part_rel = "part";
	private static String partof_rel = "part_of";
	/**
	 * Both are set by setRelationName; invRelationName becomes "undefined" when the property has
	 * no inverse. The titles built in the constructor are replaced when reconfigure runs at its
	 * end.
	 */
	private String relationName;
	private String invRelationName;
	
	public PWDialog(String labelstring, RDFResource in){
	
		this.instance = in;
		String keystring = instance.getLocalName();
		OWLModel owlModel = instance.getOWLModel();
		// part_of must exist so it can be the default selection and the property of the initial
		// models.
		OWLObjectProperty partof = owlModel.getOWLObjectProperty(partof_rel);
		if (partof==null) {
			partof = owlModel.createOWLObjectProperty(partof_rel);
		}
		// Candidates are all instances of the OWL object property metaclass; the loop drops those
		// in the OWL or RDFS namespace and those named TO, FROM or SLOT-CONSTRAINTS.
		Collection coll = owlModel.getOWLObjectPropertyClass().getInstances();
		propcombo = new JComboBox();
		propcombo.setRenderer(new ComboBoxRenderer());
		DefaultComboBoxModel dcmodel = (DefaultComboBoxModel)propcombo.getModel();
		dcmodel.removeAllElements();
		Vector opv = new Vector();
		Iterator iter = coll.iterator(); 
		while (iter.hasNext()) { 
			RDFProperty rdfp = (RDFProperty)iter.next();
			String namesp = rdfp.getNamespace();
			String localname = rdfp.getLocalName();
			System.out.println(rdfp.getNamespace()+"("+rdfp.getNamespacePrefix()+")::"+rdfp.getLocalName());
			if (!namesp.equals("http://www.w3.org/2002/07/owl#") && !namesp.equals("http://www.w3.org/2000/01/rdf-schema#")
					&& !localname.equals("TO") && !localname.equals("FROM") && !localname.equals("SLOT-CONSTRAINTS")){
				opv.addElement(rdfp);
			}
		}
		// also remove inverses
		for (int i = opv.size()-1;i>=0;i--){
			// Walking from the end keeps the remaining indexes valid while removing. A property is
			// dropped when its inverse is an OWL object property whose local name contains "of",
			// so of the pair part and part_of only part_of is listed.
			RDFProperty rdfp = (RDFProperty)opv.elementAt(i);
			rdfp = rdfp.getInverseProperty();
			if (rdfp!=null && rdfp.getLocalName().indexOf("of")>=0) {
				if (rdfp instanceof OWLObjectProperty) {
					opv.removeElementAt(i);
				}
			}
		}
		for (int i = 0; i < opv.size(); i++) {
			dcmodel.addElement(opv.elementAt(i));
		}
		// Added after the items are filled in, so filling the model does not run reconfigure; each
		// later selection change rebuilds the lists.
		propcombo.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				reconfigure((OWLObjectProperty)propcombo.getSelectedItem());
			}
		});
		// Property creation and deletion in the model reach updateComboModel through this
		// listener.
		owlModel.addModelListener(new PropertyModelListener());
	JPanel toppanel = new JPanel();
	JLabel proplabel = new JLabel("Select part-of property");
	invbutton = new JCheckBox("Show Inverse");
	// Toggling re-runs reconfigure for the current property; reconfigure clears the box again when
	// no inverse is obtained.
	invbutton.addItemListener(new ItemListener(){
		public void itemStateChanged(ItemEvent e){
			reconfigure((OWLObjectProperty)propcombo.getSelectedItem());
		}
	});
	toppanel.add(proplabel);
	toppanel.add(propcombo);
	toppanel.add(invbutton);
	// The initial models all use part_of; reconfigure replaces them and gives list2 and list4 null
	// models unless an inverse is shown.
	list1model = new POAdaptorVector(partof, true);
	list3model = new POAdaptorVector(partof, false);
	list2model = new POAdaptorVector(partof, false);
	list4model = new POAdaptorVector(partof, true);
    list1 = new ListPanel( new SelectionDialog(instance, relationName), list1model);
    list3 = new ListPanel( null, list3model);
	list2 = new ListPanel( null, list2model);
	list4 = new ListPanel( new SelectionDialog(instance, invRelationName), list4model);
		
	JPanel mainpanel = new JPanel();
	JPanel invpanel = new JPanel();
	mainpanel.setLayout(new GridLayout(2,1));
	invpanel.setLayout(new GridLayout(2,1)); // top:has an part_of r; bottom:has inv(r) s
	
   // Create a border for the main panel.
	Border mainblackline = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
	// part_of panel
	maintopleft = new JPanel();
	maintopleft.setLayout(new BorderLayout());
	maintopleft.add(list1, BorderLayout.CENTER);
	TitledBorder mainpartmaintitle = BorderFactory.createTitledBorder(mainblackline,"All "+keystring+" are "+relationName+":");
	maintopleft.setBorder(mainpartmaintitle);
	mainpanel.add(maintopleft);
	// Create a border for the inverse panel.
	Border invblackline = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    // inverse partof panel
	TitledBorder invpartintitle = BorderFactory.createTitledBorder(invblackline,"Classes having "+invRelationName+" "+keystring+":");
	list2.setBorder(invpartintitle);
	invpanel.add(list2); 
		
    // part_of panel
	TitledBorder invpartmaintitle = BorderFactory.createTitledBorder(mainblackline,"Classes "+relationName+" "+keystring+":");
	list3.setBorder(invpartmaintitle);
	mainpanel.add(list3); 
	// inv panel
	mainbottomright = new JPanel();
	mainbottomright.setLayout(new BorderLayout());
	mainbottomright.add(list4, BorderLayout.CENTER);
	TitledBorder invpartinvtitle = BorderFactory.createTitledBorder(invblackline,"All "+keystring+" have "+invRelationName+":");
	mainbottomright.setBorder(invpartinvtitle);
	invpanel.add(mainbottomright); // inv(part of)
		
	// Horizontal split pane for the two main panels.
	splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, mainpanel, invpanel);
	// A resize weight of 1 gives extra width to the left side, and a divider at 1.0 hides the
	// inverse side until reconfigure moves it to 0.5.
	splitpane.setResizeWeight(1);
    splitpane.setBorder(BorderFactory.createTitledBorder(mainblackline,"Restrictions on "+keystring));
		   
    JButton dismissButton = new JButton("Dismiss");
    dismissButton.addActionListener(new ActionListener() {
           	public void actionPerformed(ActionEvent event) {
          			setVisible(false);
           	}
    });      
   	
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(dismissButton);
    
    JPanel pwpanel = new JPanel();
    pwpanel.setLayout(new BorderLayout());
    pwpanel.add(toppanel,BorderLayout.NORTH);
    pwpanel.add(splitpane, BorderLayout.CENTER);
    pwpanel.add(buttonPanel, BorderLayout.SOUTH);
    
	setTitle("OBO Part/Whole Explorer");
	Container contentPane = getContentPane();
    // When using a panel, need to set the preferred size.
    contentPane.setPreferredSize(new Dimension(500, 400));
    // Have the panel fill the size.
    contentPane.add(pwpanel);
	// Starting with the box cleared makes the first reconfigure show only the chosen property's
	// lists.
	invbutton.setSelected(false);
	// If this changes the selection, the combo listener already runs reconfigure here; the
	// explicit call below runs it again regardless.
	propcombo.setSelectedItem(partof);
	splitpane.setDividerLocation(1.0);
    pack();
	
    reconfigure(partof);
	}
	
	/**
	 * The inverse is looked up, and possibly created, only while the check box is selected. With
	 * an inverse, list2 and list4 get models over it and the divider moves to the middle. Without
	 * one they get null models and blank relation names, and the divider moves fully right.
	 * Clearing a selected check box fires its item listener, which runs reconfigure once more with
	 * the box off. A null op, as from an empty combo box, only logs.
	 */
	public void reconfigure (OWLObjectProperty op){
		if (op!=null){
			System.out.println("reconfigure:"+op.getLocalName());
			OWLObjectProperty op1 = null;
			if (invbutton.isSelected()) {
				op1 = this.getOrCreateInverseProperty(op,op.getOWLModel());
			}
			// Titles are refreshed after the inverse lookup, so an inverse created just now is
			// already linked and its name appears.
			setRelationName(op);
			if (op1!=null) {
				list1model = new POAdaptorVector(op, true);
				list3model = new POAdaptorVector(op, false);
			    list2model = new POAdaptorVector(op1, false);
				list4model = new POAdaptorVector(op1, true);
			    list1.setListModel(list1model);
			    list2.setListModel(list2model);
			    list3.setListModel(list3model);
			    list4.setListModel(list4model);
			    list1.setRelationName(relationName);
			    list2.setRelationName(invRelationName);
			    list3.setRelationName(relationName);
			    list4.setRelationName(invRelationName);
			    splitpane.setDividerLocation(0.5);
			}
			else {
				list1model = new POAdaptorVector(op, true);
				list3model = new POAdaptorVector(op, false);
			    list2model = null;
			    list4model = null;
			    list1.setListModel(list1model);
			    list2.setListModel(list2model);
			    list3.setListModel(list3model);
			    list4.setListModel(list4model);
			    list1.setRelationName(relationName);
			    list2.setRelationName(" ");
			    list3.setRelationName(relationName);
			    list4.setRelationName(" ");
			    invbutton.setSelected(false);
			    splitpane.setDividerLocation(1.0);
			}
			
			// Each panel is refreshed for the current resource only after its model and relation
			// name are set.
			if (instance!=null) {
				list1.updateAll(instance);
				list2.updateAll(instance);
				list3.updateAll(instance);
				list4.updateAll(instance);
			}
		}
		else System.out.println("reconfigure: null");
	}
	
    /**
     * Returns op's inverse if it is an OWLObjectProperty. Otherwise it looks up a property by a
     * derived name: "part" for part_of, else the local name plus "_inverse" (has_x gives
     * has_x_inverse). An existing property found by that name is linked as the inverse and
     * returned. Only when none exists is the user asked; "yes" creates it and links it. "No"
     * returns null.
     */
    public OWLObjectProperty getOrCreateInverseProperty(OWLObjectProperty currentProp, OWLModel owlmodel){
	    RDFProperty inv = currentProp.getInverseProperty();
		// An inverse that is not an OWL object property is treated like no inverse.
		if (inv == null || !(inv instanceof OWLObjectProperty)) {
		    String invName = part_rel;
			if (!(currentProp.getLocalName().equals(partof_rel)))  invName = currentProp.getLocalName()+ "_inverse";
			inv = owlmodel.getOWLObjectProperty(invName);
			if (inv==null){
		        int result = JOptionPane.showConfirmDialog(
		                null,
		                "You have selected the option to show the inverse relation of '"+currentProp.getLocalName()+"'"
		                +"\nbut no inverse property has been defined for this relation."
		                +"\nTo create one now, named '"+invName+"', select 'yes'."
		                +"\nNote that you can change the name using the Properties panel.",
		                "Create an inverse relation",
		                JOptionPane.YES_NO_OPTION);		
		        if (result==JOptionPane.YES_OPTION){
		        	inv = owlmodel.createOWLObjectProperty(invName);
		        	currentProp.setInverseProperty(inv);
		        }
		       
			}
			else currentProp.setInverseProperty(inv);
		}
	    // inv is null here only when the confirmation was not answered with yes.
	    return (OWLObjectProperty)inv;
    }
	
	/**
	 * Switches the dialog to another resource. An empty selection is replaced by the first item,
	 * and that change fires the combo listener, so reconfigure can run twice.
	 */
	public void updateAll(RDFResource inst) {
		this.instance = inst;
		if (propcombo.getSelectedIndex()==-1) propcombo.setSelectedIndex(0);
        reconfigure((OWLObjectProperty)propcombo.getSelectedItem());
	}
	
	/**
	 * Rebuilds all five titled borders from the property, its inverse and the resource's local
	 * name. For example, resource Wheel with part_of whose inverse is part gives "All Wheel are
	 * part_of:" and "All Wheel have part:". The relation names inside the list panels are set by
	 * reconfigure, not here.
	 */
	public void setRelationName(OWLObjectProperty op){
		relationName = op.getLocalName();
		RDFProperty invop = op.getInverseProperty();
		if (invop==null)
			invRelationName = "undefined";
		else invRelationName = invop.getLocalName();
		String keystring = instance.getLocalName();
		Border mainblackline = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
		TitledBorder mainpartmaintitle = BorderFactory.createTitledBorder(mainblackline,"All "+keystring+" are "+relationName+":");
		maintopleft.setBorder(mainpartmaintitle);
		
		TitledBorder invpartintitle = BorderFactory.createTitledBorder(mainblackline,"Classes having "+invRelationName+" "+keystring+":");
		list2.setBorder(invpartintitle);
		
		TitledBorder invpartmaintitle = BorderFactory.createTitledBorder(mainblackline,"Classes "+relationName+" "+keystring+":");
		list3.setBorder(invpartmaintitle);	
		
		TitledBorder invpartinvtitle = BorderFactory.createTitledBorder(mainblackline,"All "+keystring+" have "+invRelationName+":");
		mainbottomright.setBorder(invpartinvtitle);
		
	    splitpane.setBorder(BorderFactory.createTitledBorder(mainblackline,"Restrictions on "+keystring));
	}
	
	public void valueChanged(ListSelectionEvent e) {
		System.out.println("PWDialog: event");
	}
	
	/**
	 * Refills the combo box with the constructor's filter while its action listeners are removed,
	 * so clearing and refilling the model runs no reconfigure for passing selections. The previous
	 * property is selected again if it is still listed. Otherwise the first item is chosen and
	 * reconfigure runs once, after a fresh listener is attached.
	 */
	public void updateComboModel(){
		System.out.println("PWDialog: updateComboModel");
		OWLObjectProperty curOp = (OWLObjectProperty)propcombo.getSelectedItem();
		ActionListener[] comboListeners = propcombo.getActionListeners();
		for (int i=0; i<comboListeners.length; i++){
			propcombo.removeActionListener(comboListeners[i]);
		}
		OWLModel owlModel = instance.getOWLModel();
		OWLObjectProperty partof = owlModel.getOWLObjectProperty(partof_rel);
		if (partof==null) {
			partof = owlModel.createOWLObjectProperty(partof_rel);
		}
		Collection coll = owlModel.getOWLObjectPropertyClass().getInstances();
		DefaultComboBoxModel dcmodel = (DefaultComboBoxModel)propcombo.getModel();
		dcmodel.removeAllElements();
		Vector opv = new Vector();
		Iterator iter = coll.iterator(); 
		while (iter.hasNext()) { 
			RDFProperty rdfp = (RDFProperty)iter.next();
			String namesp = rdfp.getNamespace();
			String localname = rdfp.getLocalName();
			System.out.println(rdfp.getNamespace()+"("+rdfp.getNamespacePrefix()+")::"+rdfp.getLocalName());
			if (!namesp.equals("http://www.w3.org/2002/07/owl#") && !namesp.equals("http://www.w3.org/2000/01/rdf-schema#")
					&& !localname.equals("TO") && !localname.equals("FROM") && !localname.equals("SLOT-CONSTRAINTS")){
				opv.addElement(rdfp);
			}
		}
		// also remove inverses
		for (int i = opv.size()-1;i>=0;i--){
			RDFProperty rdfp = (RDFProperty)opv.elementAt(i);
			rdfp = rdfp.getInverseProperty();
			if (rdfp!=null && rdfp.getLocalName().indexOf("of")>=0 && (rdfp instanceof OWLObjectProperty)) {
				opv.removeElementAt(i);
			}
		}
		for (int i = 0; i < opv.size(); i++) {
			dcmodel.addElement(opv.elementAt(i));
		}
		// If the previous property is gone, the first item is selected instead, and the lists are
		// rebuilt for it once the listener is back.
		propcombo.setSelectedItem(curOp);
		boolean gone = !curOp.equals(propcombo.getSelectedItem());
		if (gone)
			propcombo.setSelectedIndex(0);
		
		propcombo.addActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent e) {
				reconfigure((OWLObjectProperty)propcombo.getSelectedItem());
			}
		});
		// The old listener was removed, so this explicit call is the only reconfigure for the new
		// selection.
		if (gone) reconfigure((OWLObjectProperty)propcombo.getSelectedItem());
	}
	
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {
        public ComboBoxRenderer() {
          // The label must be opaque for the per-cell background colours to be painted.
          setOpaque(true);
          setHorizontalAlignment(CENTER);
          setVerticalAlignment(CENTER);
        }
    
        /*
         * Shows the local name of RDF resources, otherwise the value's text.
         */
        public Component getListCellRendererComponent(
          JList list,
          Object value,
          int index,
          boolean isSelected,
          boolean cellHasFocus) {
			if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
			} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
			}
		
			String s = value.toString();
			if (value instanceof RDFResource){
				s = ((RDFResource)value).getLocalName();
			}	
			setText(s);
			return this;
        }
	}
    /**
	 * Receives model change notifications and refreshes the property combo box
	 * when properties are created or deleted.
	 */
	class PropertyModelListener extends ModelAdapter implements ModelListener {
	
		public PropertyModelListener() {
		}
		
		// update combo model
		public void propertyCreated(RDFProperty rdfp) { 
			updateComboModel();
		}
		
		/**
		 * Events other than property creation and deletion are ignored.
		 */
		public void classCreated(RDFSClass c) { 
		    
		}
		
		// update combo model
		public void propertyDeleted(RDFProperty rdfp) { 
				updateComboModel();
		}
		
		public void classDeleted(RDFSClass c) { 
		}
		public void individualCreated(RDFResource in) { 
		}
		public void individualDeleted(RDFResource in) { 
		}
		public void resourceNameChanged(RDFResource resource, String oldName) {
		    
	    }
	    
	}
	    
	    
}
