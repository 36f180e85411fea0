package lanvirex.ui.pwholegui;

import lanvirex.ui.obogui.OWLAdaptorElement;
import lanvirex.ui.obogui.OWLAdaptorListModel;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Include a main method which allows you to test this class.
 *
 * It also implements the ListSelectionListener interface to disable the "Delete" button
 * when the selection is empty
 */
public class ListPanel extends JPanel implements ListSelectionListener {

    /** a list where the items are to be added to */
    private JList list;
    
    /** listModel that supports the JList */
    private OWLAdaptorListModel listModel;
    
    /** instance where the list attribute highlights */
    private RDFResource instance;
    
    /** Strings for the buttons */
    private static final String editString = "Remove";
    private static final String hireString = "Add";
    private static final String fireString = "Delete";
    
    /** removes the selected item */
    private JButton fireButton;
    
    /** the scroll pane*/
    private JScrollPane listScrollPane;
    
    /** the entry dialog */
	private EntryDialog entrydialog;
	private JPanel selectionpanel;
	
	/** the list panel style values */
	public static int DEFAULT =0;
	
	private String relationName = "part_of";
	
    /**
     * Contructor
     * @param entrydialog, maybe null to disable add button
     * @param listModel supporting the jlist
     */
	public ListPanel(EntryDialog entrydialog, OWLAdaptorListModel listModel) {
        super(new BorderLayout());
        this.entrydialog = entrydialog;
        this.selectionpanel = null;
        init(listModel);
    }
	
	/**
	 * initialize the components
	 * @param listModel the list model supporting the jlist
	 */
	public void init(OWLAdaptorListModel listModel){
	    
	    this.listModel = listModel;
	    
	    //the imageicons
	    ImageIcon fireIcon = new ImageIcon(ListPanel.class.getResource("img/delete.png"));
	    ImageIcon hireIcon = new ImageIcon(ListPanel.class.getResource("img/left_green.png"));
	    ImageIcon leftIcon = new ImageIcon(ListPanel.class.getResource("img/right_yellow.png"));
	    
	    String prototypeValue = "0123456789ABCDE";
	    
		//create the jlist
		list = new JList(this.listModel);
		
		int red = this.getBackground().getRed();
		int green = this.getBackground().getGreen();
		int blue = this.getBackground().getBlue();
		
		// Each colour channel is raised by 10, so 238 becomes 248. Color accepts only 0 to 255, so
		// every background channel must be 245 or less.
		list.setBackground(new Color(red+10, green+10, blue+10));
	    list.setForeground(Color.black);
	    // The prototype fixes the cell width to the width of this 15-character string, so the list
	    // does not size itself to its widest item.
	    list.setPrototypeCellValue(prototypeValue);  //get some space to the right
	    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // Without a dialog the list is read-only. This renderer ignores isSelected, so rows never
	    // show a selection highlight.
	    if (entrydialog == null) list.setCellRenderer(new MyCellRenderer());
	    // The delete button is shown only when a dialog exists, so selection tracking is needed
	    // only then.
	    if (entrydialog != null){
	        //set the listener to accept a selection to enable remove button
	        list.addListSelectionListener(this);
        }
	    //number of visiblerows
	    list.setVisibleRowCount(5);
	    list.clearSelection();
	    listScrollPane = new JScrollPane(list);
	    
		// the add button
	    JButton hireButton = new JButton(hireString,hireIcon);
	    // This listener performs the actual add. It is registered on the dialog, not on this
	    // button; the button only opens the dialog.
	    HireListener hireListener = new HireListener(hireButton);
	    hireButton.setActionCommand(hireString);
	    if (entrydialog != null) {
	        // A modal dialog makes setVisible block until the dialog closes.
	        entrydialog.setModal(true);
	        entrydialog.addListener(hireListener);
	    }
	    hireButton.addActionListener( new ActionListener(){
	        public void actionPerformed(ActionEvent e){
	            // With no dialog, or before updateAll has set an instance, Add does nothing.
	            if (entrydialog == null || instance == null) return;
	            entrydialog.updateAll(instance);
	            entrydialog.setRelationName(relationName);
	            entrydialog.setVisible(true);                   
	        }
	    });
		// the delete button
	    fireButton = new JButton(fireString,fireIcon);
	    fireButton.setActionCommand(fireString);
	    // The delete button starts enabled even with no selection, which is why FireListener
	    // checks for index -1.
	    fireButton.addActionListener(new FireListener());
		
	    // a panel for the buttons
	    JPanel buttonPane = new JPanel();
	    buttonPane.setLayout(new GridBagLayout());
	    
	    // add the buttons to the panel
	    constrain(buttonPane,hireButton,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,
	    		0,0,1,1,1,1);	    
	    // The delete button sits in the column right of Add, with 1 pixel of padding on each side.
	    constrain(buttonPane,fireButton,1,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,
	    		0,0,1,1,1,1);

	   	this.add(listScrollPane, BorderLayout.CENTER);
	    if (entrydialog != null) this.add(buttonPane, BorderLayout.SOUTH);	    
	}
	
	/**
	 * installs a new listmodel to handle the jlist
	 * @param lm the new listModel
	 */	
	public void setListModel(OWLAdaptorListModel lm){
	    if(listModel != null){
	        // The old model is emptied before it is replaced. If lm is null, the list keeps
	        // showing that old, now empty, model.
	        listModel.removeAllElements();
	    }
	    
	    this.listModel = lm;
	    
	    if(listModel != null)
			list.setModel(listModel);
	    
	    list.repaint();
	}
	
	public void updateAll(RDFResource inst){
	    // A null instance clears the list but keeps the previous instance, so Add still targets
	    // that previous resource.
	    if (inst == null) {
		    if (listModel != null) listModel.removeAllElements();
		    list.repaint();
		    return;
		}
	    System.out.println("ListPanel: updateAll (" + relationName + ")" + inst.getLocalName());
	    this.instance = inst;
	    // The model rebuilds its contents from inst, and the selection is then dropped because old
	    // indices no longer apply.
	    if (listModel != null) listModel.init(inst);
	    list.clearSelection();
		list.repaint();		
	}

	public RDFResource getSelection() {
	    int index = list.getSelectedIndex();
	    if (index < 0) return null;
	    // This assumes every list element is an OWLAdaptorElement; any other element throws
	    // ClassCastException.
	    return ((OWLAdaptorElement) listModel.elementAt(index)).getInstance();
	}	
	
	public OWLAdaptorElement getNewObject(){
		if (entrydialog == null || instance == null) return null;
		return entrydialog.getObject(instance.getOWLModel());
	}

	class HireListener implements ActionListener{
	    private JButton button;
	    private boolean alreadyEnabled = false;
	    
	    public HireListener(JButton button) {
	        this.button = button;
	    }
	    
	    public void actionPerformed(ActionEvent e){
	        
	        OWLAdaptorElement element = getNewObject();
	        if (element == null) return;
	        
            //Check for duplicates
            if (alreadyInList(element)) {
                list.repaint();
            } else {
            	
                // When the model is a POAdaptorVector, this also adds the matching restriction to
                // the ontology.
                listModel.addElement(element);
            	               
                //Select the new item and make it visible
                int index = listModel.getSize() - 1;
                list.setSelectedIndex(index);
                list.ensureIndexIsVisible(index);
                list.repaint();
                
                entrydialog.clear();
            }
            
	    }
	    
	    protected boolean alreadyInList(Object name){
	        return listModel.contains(name);
	    }
	    
	    public void insertUpdate(DocumentEvent e){
	        enableButton();
	    }
	    
	    public void removeUpdate(DocumentEvent e){
	        handleEmptyTextField(e);
	    }
	    
	    public void changedUpdate(DocumentEvent e){
	        if (!handleEmptyTextField(e)) enableButton();
	    }
	    
	    private void enableButton(){
	        button.setEnabled(true);
	    }
	    
	    private boolean handleEmptyTextField(DocumentEvent e){
	        if (e.getDocument().getLength() <= 0){
	            button.setEnabled(false);
	            alreadyEnabled = false;
	            return true;
	        }
	        return false;
	    }
	}	
	
	class FireListener implements ActionListener {
	    
	    public void actionPerformed(ActionEvent e){
	        //Delete the selected item
        	int index = list.getSelectedIndex();
        	if (index < 0) return; // Do nothing if fire was called with no element selected
	        // When the model is a POAdaptorVector, this also removes the matching restrictions
	        // from the ontology.
	        listModel.remove(index);
	        
	        int size = listModel.getSize();
	        
	        if (size == 0) { // nothing left
	            fireButton.setEnabled(false);
	            list.clearSelection();
	            list.repaint();
	        }else { //select an item
	            // The selection stays at the same position, or moves to the new last item when the
	            // last item was removed. For example, removing index 2 of 3 selects index 1.
	            if (index >= size) index = size - 1;
	            list.setSelectedIndex(index);
	            list.ensureIndexIsVisible(index);
	            list.repaint();
	        }
	    }
	}
	
	public void valueChanged(ListSelectionEvent e) {
	    // Events sent while the selection is still changing, such as during a drag, are ignored.
	    if (e.getValueIsAdjusting() == false) {
	        
	        if (list.getSelectedIndex() == -1) {
	            //No selection, disable fire button.
	            fireButton.setEnabled(false);
	            
	        } else {
	            //Selection, enable the fire button.
	            fireButton.setEnabled(true);
	        }
	    }
	}	
	    
	class MyCellRenderer extends JLabel implements ListCellRenderer {
	    public MyCellRenderer(){
	        
	    }
	    
	    // This is the only method defined by ListCellRenderer.
	    // We just reconfigure the JLabel each time we're called.
	    
	    public Component getListCellRendererComponent(
	            JList list,
	            Object value,            // value to display
	            int index,               // cell index
	            boolean isSelected,      // is the cell selected
	            boolean cellHasFocus)    // the list and the cell have the focus
	    {
	        
	        // A null list value would throw here. For a POAdaptorElement this shows the quantifier
	        // prefix and the local name.
	        setText(value.toString());
	        setBackground(list.getBackground());
	        setForeground(Color.black);
	        setEnabled(list.isEnabled());
	        setFont(list.getFont());
	        setOpaque(true);
	              
	       return this;
	    }
	}	

	private static void createAndShowGUI() {
	    //Make sure we have nice window decorations.
	    JFrame.setDefaultLookAndFeelDecorated(true);
	    
	    //Create and set up the window.
	    JFrame frame = new JFrame("ListPanel");
	    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    
	    //Display the window.
	    frame.pack();
	    frame.setVisible(true);
	}

	public void setRelationName(String name){
		this.relationName = name;
	}
	
	/**
	 * Applies a gridbaglayout to a container
	 *
	 * @param container is the container to apply the layout to.
	 * @param component is the component added to the container.
	 * @param gridx x-cell position
	 * @param gridy y-cell position
	 * @param gridwidth x-cell span
	 * @param gridheight y-cell span
	 * @param fill resize behaviour
	 * @param anchor alignment in cell
	 * @param weightx the weight of the cell
	 * @param weighty the weight of the cell
	 * @param fromTop the padding to the top
	 * @param fromLeft the padding to the left edge
	 * @param fromBottom the padding to the bottom
	 * @param fromRight the padding to the right edge
	 */
	 public void constrain(Container container, Component component,
           int gridx, int gridy,
           int gridwidth, int gridheight,
           int fill, int anchor,
           double weightx, double weighty,
           int fromTop, int fromLeft,
           int fromBottom, int fromRight) {
	 	GridBagConstraints c = new GridBagConstraints();
	 	c.gridx = gridx;
	 	c.gridy = gridy;
	 	c.gridwidth = gridwidth;
	 	c.gridheight= gridheight;
	 	c.fill = fill;
	 	c.anchor = anchor;
	 	c.weightx = weightx;
	 	c.weighty = weighty;
	 	// Insets are set only when the paddings add up to more than zero; otherwise the default
	 	// zero insets stay.
	 	if ((fromTop + fromBottom + fromLeft + fromRight) > 0)
	   		c.insets = new Insets(fromTop,fromLeft,fromBottom,fromRight);
	
	 	((GridBagLayout) container.getLayout()).setConstraints(component, c);
	 	container.add(component);
	 }

    /**
     * main
     * @param args
     */
    public static void main(String[] args) {
        // Swing components must be built on the event dispatch thread.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
