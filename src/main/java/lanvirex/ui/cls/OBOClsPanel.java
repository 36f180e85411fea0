/*
 * Swing panel that displays and edits one OWL resource: its browser label, rdfs:label, internal
 * name, an enclosed OBOPanel and an optional part/whole dialog. Control enters through setResource
 * or setInstance, which move the frame listener from the old resource to the new one and then call
 * updateAll; updateAll refreshes every subcomponent and also runs whenever the resource's name
 * changes. The "Show names" checkbox builds or reverses a model-wide nameMap together with its
 * classlistener, and the ischanging flag mutes updateAll while that bulk work renames frames. A
 * main method loads an ontology file and shows one named class in a frame.
 */
package lanvirex.ui.cls;

import lanvirex.ui.obogui.ClassLstnr;
import lanvirex.ui.obogui.IDPrefixDialog;
import lanvirex.ui.obogui.OBOPanel;
import lanvirex.ui.obogui.SimpleTextEditor;
import lanvirex.ui.obogui.Util;
import lanvirex.ui.pwholegui.PWDialog;

import edu.stanford.smi.protege.event.FrameAdapter;
import edu.stanford.smi.protege.event.FrameEvent;
import edu.stanford.smi.protege.event.FrameListener;
import edu.stanford.smi.protege.model.Cls;
import edu.stanford.smi.protege.model.Frame;
import edu.stanford.smi.protege.model.Instance;
import edu.stanford.smi.protege.util.ComponentFactory;
import edu.stanford.smi.protege.util.SelectionListener;
import edu.stanford.smi.protegex.owl.ProtegeOWL;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.NamespaceManager;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.ui.resourcedisplay.InstanceNameEditor;
import edu.stanford.smi.protegex.owl.ui.resourcedisplay.ResourcePanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileReader;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class OBOClsPanel extends JPanel implements ResourcePanel {
   
	private JTextArea area;
	
	private static String version = "1.2";
		
	
	// Listener for changes to the FrameEvent to OBOClsPanel
	private FrameListener frameListener = new FrameAdapter() {
		public void nameChanged(FrameEvent event) {
			updateAll();
		}
	};
	
	
	// Instance being edited by this OBOClsPanel

	private RDFResource instance;

	
	
	private JLabel leftLabel;
	private InstanceNameEditor localNameField;


	private SimpleTextEditor rdfLabelEditor;
	
	private JCheckBox rename;
	
	private JCheckBox useids;
	
	private JCheckBox showpw;

	
	/**
	 * Keys are display names and values internal names, as filled in updateAll; null whenever
	 * "Show names" is off.
	 */
	private HashMap nameMap;
	
	private ClassLstnr classlistener;
	
	private OBOPanel enclosedPanel;
		
	/**
	 * Static, so one prefix is shared by every panel; it seeds IDPrefixDialog and is passed to
	 * Util.renameWithID.
	 */
	private static String idprefix;
	
	// Flag used to turn off FrameListener updates while changes
	// are being made
	
	private boolean ischanging = false;
	
	// Part-whole dialog window
	
	private PWDialog pwdialog;

	
    public OBOClsPanel() {
	
   		
   		JPanel topPanel = genTopPanel();
   		
   		
   		
   		enclosedPanel =  new OBOPanel();
   		
   		
   		JButton saveButton = new JButton ("save");
   		
   		saveButton.addActionListener(new AbstractAction () {
			public void actionPerformed(ActionEvent e) {
				Util.save((JenaOWLModel)instance.getOWLModel(), "save.owl");
			}
		});
   		
   		
   		JPanel mainPanel = new JPanel ();
   		   		
   		mainPanel.add(topPanel);
   		mainPanel.add(enclosedPanel);
   		mainPanel.add(saveButton);
   		
   		// The inner panel is larger than the visible area, so the scroll pane shows scroll bars
   		// once the outer 560x660 panel is squeezed.
   		mainPanel.setPreferredSize(new Dimension (550, 650));
   		
   		final JScrollPane scrollpane = new JScrollPane (mainPanel);

		scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
   		scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

   		add(scrollpane);
   		
   		add(new JLabel ("OBO Explorer v"+version));
  		
		setBorder(BorderFactory.createTitledBorder
					(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
							"OBO Term"));
	

		instance = null;
		
		setPreferredSize(new Dimension (560, 660));
    }
   
    
    
    // Creates top half of panel giving name and using layout manager to organise
    
    public JPanel genTopPanel() {
   		
   		JPanel topPanel = new JPanel ();
   		
   		// Tall enough for the checkboxes that wrap below the name field.
   		topPanel.setPreferredSize(new Dimension (550, 80));

   		rdfLabelEditor = new SimpleTextEditor(30, false);
   		   		      		
   		rdfLabelEditor.setBorder(
   				BorderFactory.createTitledBorder
   					(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Name:"));

   				   		
   		leftLabel = ComponentFactory.createLabel();
   		   		
   		localNameField = new InstanceNameEditor();
		localNameField.setPreferredSize(new Dimension (100, 25));
		// Enter checks the typed name and commits it as the resource's new name.
		localNameField.addActionListener(new AbstractAction () {
			public void actionPerformed(ActionEvent e) {
				validateText(localNameField.getText());
				commitChanges();
			}
		});
						
   		rename = new JCheckBox ("Show names");
   		
   		rename.addItemListener(
   				new ItemListener() {
 
   					
					public void itemStateChanged(ItemEvent arg0) {
						// Building the map renames classes across the whole model, which fires
						// nameChanged events; ischanging suppresses those so updateAll runs once
						// at the end.
						if (rename.isSelected()) {
							if (instance != null) {
								setCursor(
										   Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
								ischanging = true;
								nameMap = new HashMap ();
								classlistener = Util.makeClassNameHashMap(nameMap, instance.getOWLModel());
								ischanging = false;
								updateAll();
								setCursor(
								        Cursor.getDefaultCursor ());
							}
						}
						else {
							// Requiring nameMap means unticking without a prior build does
							// nothing; the map and listener are dropped only after
							// Util.reverseClassNameHashMap has used them.
							if ((instance != null) && (nameMap != null)) {
								setCursor(
								        Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
								ischanging = true;
								Util.reverseClassNameHashMap(nameMap, 
										classlistener, instance.getOWLModel());
								nameMap = null;
								classlistener = null;
								ischanging = false;
								updateAll();
								setCursor(
								        Cursor.getDefaultCursor ());
							}
						}
					}
   					
   				}
   			
   				);
		
   		useids = new JCheckBox ("Create IDs");
   		
   		useids.addItemListener(
   				new ItemListener() {

					public void itemStateChanged(ItemEvent arg0) {
						// Only ticking opens the prefix dialog; unticking just makes updateAll
						// stop calling Util.renameWithID.
						if (useids.isSelected()) {
							new IDPrefixDialog (OBOClsPanel.this, idprefix).setVisible(true);
						}
					}
   					
   				}
   				);
   		
   		showpw = new JCheckBox ("Part/Whole");
   		
   		showpw.setSelected(true);

   		showpw.addItemListener(
   				new ItemListener() {
					public void itemStateChanged(ItemEvent arg0) {
						// Ticking shows the dialog at once, unticking hides it.
						showPW(instance);
					}
   				}
   				);   				
   		
   		JPanel nonEditorPanel = new JPanel ();
   		
   		topPanel.setLayout (new GridLayout(1,2));
   		
   		nonEditorPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
   		   		
   		nonEditorPanel.add(leftLabel);
   		nonEditorPanel.add(localNameField);
   		nonEditorPanel.add(useids);
   		nonEditorPanel.add(rename);
   		nonEditorPanel.add(showpw);
   		
   		topPanel.add(rdfLabelEditor);
   		topPanel.add(nonEditorPanel);
   		
   		return topPanel;
    }

   
    public static void setIDPrefix(String idPrefix) {
		idprefix = idPrefix;
	}


    public void dispose() {
    	removeListener();
    	if (pwdialog != null) pwdialog.dispose();
   }
    
   

    /**
     * Joins the browser texts of the direct types with ", ", e.g. types A and B give "A, B"; no
     * types give "".
     */
    protected String getTypeText(Instance theInstance) {
        StringBuffer displayText = new StringBuffer();
        
        for (Iterator i = theInstance.getDirectTypes().iterator(); i.hasNext();) {
            Cls directType = (Cls) i.next();
            displayText.append(directType.getBrowserText());
            if (i.hasNext()) {
                displayText.append(", ");
            }
        }
        
        return displayText.toString();
    }


    /**
     * Uses the current instance field, so callers must run this before replacing instance.
     */
    private void removeListener() {
        if (instance != null) {
            instance.removeFrameListener(frameListener);
        }
    }

    
 
    /**
     * The dialog is created once, for the first non-null resource, and later reused through
     * updateAll. If the box is unticked, it is only hidden when visible; if it is ticked but no
     * resource is set, nothing happens.
     */
    private void showPW(RDFResource theInstance) {
   	
    	if ((showpw.isSelected()) && (theInstance != null)) {
    		  
			if (pwdialog == null) {
				pwdialog = new PWDialog ("title", theInstance);
			}


			pwdialog.updateAll(theInstance);
		// Resources in OWL's own built-in namespace still refresh the dialog but never make it
		// visible.
		if (!instance.getNamespace().equals("http://www.w3.org/2002/07/owl#")) { 
			pwdialog.setVisible(true);
		}

    	}
			else if ((!showpw.isSelected()) && (pwdialog != null) && (pwdialog.isVisible())) {
				pwdialog.setVisible(false);
			}
    }
   
    
    
    private void updateAll() {

    	// Set only while the name map is built or reversed, so events fired during those bulk
    	// renames are ignored.
    	if (ischanging) {
    		return;
    	}
    	    	
    	if (instance != null) {
    		
    		
    		
    		showPW(instance);

    		
    		NamespaceManager nsp = instance.getOWLModel().getNamespaceManager();
    		
	    	// Re-registers the OBO namespace prefix on each refresh, minus the final character of
	    	// OBONamespacePrefix, so names in that namespace are displayed with this prefix.
	    	nsp.setPrefix(OBOPanel.OBONamespace,
    				OBOPanel.OBONamespacePrefix.substring(0,
    						OBOPanel.OBONamespacePrefix.length()-1));
	    			    	
        	leftLabel.setIcon (instance.getIcon());
        	String s = instance.getBrowserText();
    		
   			String iname = instance.getName();
    		
    		// When no label differs from the name, e.g. name and browser text both "X", the label
    		// reads "ID: "; with browser text "Y" it reads "Y [Internal name]:".
    		if (iname.equals(s)) {
    			leftLabel.setText("ID: ");

    		}
    		else {
    			leftLabel.setText(s+" [Internal name]:");
    		}
        	   		
    		rdfLabelEditor.updateAll(instance, instance.getOWLModel().getRDFSLabelProperty());
        	localNameField.setText(iname);

        	
        	
    		// ID creation takes precedence, so the name-map branch below is skipped while "Create
    		// IDs" is ticked.
    		if (useids.isSelected()) {
    			Util.renameWithID(nameMap, classlistener,  instance, idprefix);
    		}
    		else {
    		
	    		if ((rename.isSelected()) && (nameMap != null) && (classlistener != null)) {
	    			// Checking both keys and values keeps a resource that is already mapped, under
	    			// either name, from being added and listened to twice.
	    			if (!nameMap.containsKey(iname) && !nameMap.containsValue(iname)) {
	    			
	
	    				
	    				String jname = Util.displayName(instance, iname);
	    			
	    				nameMap.put(jname,iname);
	    				System.out.println("OBOClsP: name map: "+ jname+ "--->"+iname);
	    				// Attaching classlistener lets later property changes on this resource
	    				// reach the map built by "Show names".
	    				instance.addPropertyValueListener(classlistener);
	    			}
	    		}
    		}
		
    	    
    		
    		getTypeText(instance);
    		setEditable(instance.isEditable());	
    		
    		if (enclosedPanel != null) {
    			enclosedPanel.updateAll(instance);
    		}
    		
    	}
    	else {
        	
    		leftLabel.setText("");
        	localNameField.setText("");

        	
    		setEditable(false);	
    		
    		if (enclosedPanel != null) {
    			enclosedPanel.updateAll(instance);
    		}
    		
    	}    
    
    }
    
    
    
   
    public void setText(String text) {
        localNameField.setText(text);
    }

    
    public void selectAll() {
        localNameField.selectAll();
    }

   
    public void setEditable(boolean editable) {
        localNameField.setEditable(editable);
    }


    protected String getInvalidTextDescription(String text) {
        String description = null;
        if (text == null || !isValidName(text)) {
            description = "Invalid name";
        }
        return description;
    }

    
    /**
     * A name is rejected if another frame already uses it, if the knowledge base deems it invalid,
     * or if it is empty. Keeping the resource's own current name passes, because nameFrame then
     * equals frame. With no resource, every name passes.
     */
    public boolean isValidName(String s) {
        Frame frame = getInstance();
        if (frame != null) {
            Frame nameFrame = frame.getKnowledgeBase().getFrame(s);
            boolean nameFound = (nameFrame != null) && !nameFrame.equals(frame);
            return frame.getKnowledgeBase().isValidFrameName(s, frame) && !nameFound 
                   && s.length() > 0;
        } else {
            return true;
        }
    }
    

   
    protected boolean validateText(String text) {
        String description;
        // A null text counts as valid here and resets the colour and tooltip.
        description = text == null ? null : getInvalidTextDescription(text);
        if (description == null) {
            setForeground(Color.black);
            setToolTipText(null);
        } else {
            setForeground(Color.red);
            setToolTipText(description);
        }
        return description == null;
    }

   
    protected void commitChanges() {        
        attemptCommit();
    }
    
   
    /**
     * Skips resources being deleted, and skips unchanged names, so pressing Enter without edits
     * fires no rename event.
     */
    protected void attemptCommit() {
        if (instance != null && !instance.isBeingDeleted()) {
            String newName = localNameField.getText();
            if (isValidName(newName) && !instance.getName().equals(newName)) {
                instance.setName(newName);
            }
        }
    }


	public RDFResource getResource() {
		return instance;
	}


	/**
	 * Order matters: the listener is removed from the old resource before the field is
	 * overwritten, then added to the new one before updateAll. A null resource clears the panel.
	 */
	public void setResource(RDFResource resource) {
		
		System.out.println("SimplePanel setResource");
		
		removeListener();
		localNameField.setInstance(resource);
		instance = resource;
		if (instance != null) {
			instance.addFrameListener(frameListener);
		}
		updateAll ();		
	}
		

	public void setInstance(Instance instance) {

		System.out.println("SimplePanel setInstance");
		// Anything that is not an RDFResource, including null, leaves the panel unchanged.
		if (instance instanceof RDFResource) {

			removeListener();
			localNameField.setInstance(instance);
			this.instance = (RDFResource) instance;
			if (instance != null) {
				instance.addFrameListener(frameListener);
			}
			updateAll();		

		}
		else {
			System.out.println("SimplePanel setInstance: must be RDFResource");
		}
	}


	protected Instance getInstance() {
		return instance;		
	}
		

	public Instance getCurrentInstance() {
		return instance;		
	}


	/**
	 * Returns a singleton of the current resource, or an empty list when none is set.
	 */
	public Collection getSelection() {

		Collection sel = null;

		if (getCurrentInstance() != null) {

			sel = Collections.singleton(getCurrentInstance());

		}

		else {

			sel =  Collections.EMPTY_LIST;

		}
		
		return sel;
	}

	
	/**
	 * The selection listener methods below accept calls and do nothing, so selection is only
	 * reported through getSelection.
	 */
	public void clearSelection() {
	}


	public void addSelectionListener(SelectionListener listener) {
	}


	public void removeSelectionListener(SelectionListener listener) {
    }


    public void notifySelectionListeners() {
	}

	
	public void setInferredMode(boolean b) {
		
	}
	
    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI(String file, String clsName) {
        //Make sure we have nice window decorations.
        JFrame.setDefaultLookAndFeelDecorated(true);

        //Create and set up the window.
        JFrame frame = new JFrame();

        //Add content to the window.
        OBOClsPanel panel = new OBOClsPanel ();
        
        // Any failure while reading the file or finding the class only prints a stack trace, and
        // the window still opens with the panel as it stands.
        try (FileReader reader = new FileReader(new File(file))) {
	        JenaOWLModel model = ProtegeOWL.createJenaOWLModelFromReader(reader);
	      
			RDFResource res = model.getOWLNamedClass(clsName);
			panel.setResource(res);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        

        frame.getContentPane().add(panel);

        //Display the window.
        frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        frame.setSize(1000,730);
        frame.setVisible(true);
        
        // The Part/Whole Explorer opened by setResource goes beside the window.
        if (panel.pwdialog != null) {
        	panel.pwdialog.setLocation(frame.getX() + frame.getWidth(), frame.getY());
        	panel.pwdialog.toFront();
        }
    }

    // Arguments: the ontology file and the class to show.
    public static void main(final String[] args) {
        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Missing arguments fall back to a built-in file path and class name.
                createAndShowGUI(args.length > 0 ? args[0] : "/Users/user/Work/project/test-out.owl",
                		args.length > 1 ? args[1] : "GO_3");
            }
        });
    }

    
    
}
