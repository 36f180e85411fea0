/*
 * A Swing editor panel that shows the text literal of one RDF property on one resource and writes
 * edits back to the OWL model. Each constructor builds a text component on a
 * LimitedStyledDocument, a name-to-action table, a keymap, and Undo, Redo and Save actions. It
 * then loads empty text and only after that registers the undo and document listeners. updateAll
 * points the editor at a resource and property and reloads the text through initDocument. Edits
 * turn the text blue through setSaved(false). A typed newline or period, Enter, Ctrl-S, the Save
 * action, or any typed character when saveAllChars is set copies the text into contentString and
 * calls setSaved(true), which writes the trimmed value and turns the text black again.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class SimpleTextEditor extends JPanel 
{
    /**
     * Optional parent context: when these are set along with instancetype and instance is null,
     * saving creates a new typed blank node and links it to superinstance through superprop.
     */
    RDFResource superinstance = null;
    RDFProperty superprop = null;
    String instancetype = null;
    RDFResource instance;
    RDFProperty prop;
    /**
     * Receives updateAll with any blank node created during a save.
     */
    DBXDataPanel dbxpanel=null;
    JTextComponent textPane;
    LimitedStyledDocument lsd;
    String newline = "\n";
    /**
     * Compared with the text of the DocumentEvent.EventType, whose INSERT constant prints as this
     * string, to pick out insertions.
     */
    String insert = "INSERT";
    /**
     * Character cap for the multi-line editor's document; the single-line constructor uses 100
     * instead.
     */
    static final int MAX_CHARACTERS = 10000;
    Hashtable actions;
    Color savedColour=Color.black;
    Color unsavedColour=Color.blue;
    /**
     * True while the shown text matches what was last loaded or written; setSaved compares against
     * it to skip writes that would repeat.
     */
    boolean isSaved;
    /**
     * Text captured at the last save trigger; setSaved writes this and not the live document, so
     * it must be refreshed before each setSaved(true).
     */
    String contentString;
    /**
     * When true, every typed character is saved at once, and setSaved writes even if the text is
     * already saved.
     */
    boolean saveAllChars;



    public SimpleTextEditor(Dimension preferredSize, Dimension minimumSize)
    {
	this(preferredSize, minimumSize, false);
    }
    /**
     * Builds the multi-line editor. createActionTable must run before addKeymapBindings, which
     * looks actions up by name, and createEditMenu must run before the undo listener is added,
     * because that listener calls undoAction and redoAction.
     */
    public SimpleTextEditor(Dimension preferredSize, Dimension minimumSize, boolean allChars)
    {
        super(new BorderLayout());
	saveAllChars=allChars;
        JScrollPane scrollPane;

        lsd = new LimitedStyledDocument(MAX_CHARACTERS);
	textPane = new JTextPane(lsd);
	textPane.setCaretPosition(0);
        textPane.setMargin(new Insets(5,5,5,5));
        scrollPane = new JScrollPane(textPane);
	// set size of Scroll Pane here
	scrollPane.setPreferredSize(preferredSize);
	scrollPane.setMinimumSize(minimumSize);
        add(scrollPane, BorderLayout.CENTER);
        createActionTable(textPane);
	JMenu editMenu = createEditMenu();
	JMenuBar mb = new JMenuBar();
	mb.add(editMenu);


        addKeymapBindings();

	// Loading happens before the listeners are added, so the initial clear is neither recorded for
	// undo nor treated as an edit.
	initDocument("");
	textPane.setForeground(savedColour);
	isSaved=true;

        //for all documents
        lsd.addUndoableEditListener(new MyUndoableEditListener());
        lsd.addDocumentListener(new MyDocumentListener());
    }
    /**
     * Builds a one-line editor with a 100-character document. A JTextField does not insert
     * newlines, so Enter is caught by the key listener to capture the text and save; a typed
     * period still saves through the document listener.
     */
    public SimpleTextEditor(int columns, boolean allChars)
    {
        super(new BorderLayout());
	saveAllChars=allChars;

        lsd = new LimitedStyledDocument(100);
	textPane = new JTextField(lsd, "", columns);
        add(textPane, BorderLayout.CENTER);
	
	textPane.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent ke) 
		{ 
		    if (ke.getKeyCode()==KeyEvent.VK_ENTER)
		    {
			contentString=textPane.getText();
			setSaved(true);
		    }
		} 
	    });
        createActionTable(textPane);
	JMenu editMenu = createEditMenu();
	JMenuBar mb = new JMenuBar();
	mb.add(editMenu);

        addKeymapBindings();

	initDocument("");
	textPane.setForeground(savedColour);
	isSaved=true;

        //for all documents
        lsd.addUndoableEditListener(new MyUndoableEditListener());
        lsd.addDocumentListener(new MyDocumentListener());
    }
  
    /**
     * A write happens only when the saved state changes, or always when saveAllChars is set.
     * Saving replaces every literal value of prop on instance with the trimmed contentString, so
     * contentString must be non-null by then. It comes from the document listener, the Enter
     * key or the save action.
     */
    public void setSaved(boolean saved)
    {
	// Example: with saveAllChars false and isSaved true, setSaved(true) does nothing, so pressing
	// Enter twice writes once; the setSaved(false) from the next edit makes the following save
	// write again.
	if ((isSaved!=saved)||saveAllChars)
	{
	    if (saved)
	    {
		textPane.setForeground(savedColour);
		System.out.println("content:"+this.contentString.trim());
		// With no instance yet but a parent and type known, the first save creates a typed blank
		// node in the parent's model and points dbxpanel at it.
		if ((this.instance == null)&&(this.superinstance != null)&&(this.instancetype!=null))
		{
		    this.instance = Util.genTypedBlankNode(this.superinstance.getOWLModel(),this.instancetype);
		    if (this.dbxpanel!=null)
		    {
			this.dbxpanel.updateAll(this.instance);
		    }
		}
		// Deleting first and then adding leaves exactly the trimmed text as the value, replacing
		// any earlier literals.
		Util.deleteAllLiteralValues(this.instance, this.prop);
		Util.addLiteralValue(this.instance, this.prop,this.contentString.trim());
		// The link from parent to instance is added only if it is missing, so repeated saves do
		// not duplicate it.
		if ((this.superinstance != null)&&(this.superprop != null)&&(!this.superinstance.hasPropertyValue(this.superprop, this.instance)))
		{
		    this.superinstance.addPropertyValue(this.superprop, this.instance);
		}
		isSaved=true;

	    }
	    else
	    {
		textPane.setForeground(unsavedColour);
		isSaved=false;
	    }
	}
    }
    /**
     * A label that prints each caret offset to standard output; its own text never changes.
     */
    protected class CaretListenerLabel extends JLabel
	implements CaretListener 
    {
        public CaretListenerLabel(String label) 
	{
	    super(label);
        }

        //Might not be invoked from the event dispatch thread.
        public void caretUpdate(CaretEvent e) 
	{
            int dot = e.getDot();
	    System.out.println("caret update, position="+dot);

        }
    }

    //This one listens for edits that can be undone.
    protected class MyUndoableEditListener
	implements UndoableEditListener
    {
        public void undoableEditHappened(UndoableEditEvent e) 
	{
	    //Remember the edit and update the menus.
	    undo.addEdit(e.getEdit());
	    // Both items refresh because adding a new edit to an UndoManager drops any edits that
	    // could have been redone.
	    undoAction.updateUndoState();
	    redoAction.updateRedoState();
        }
    }

    //This one listens for any changes to the document.
    protected class MyDocumentListener
    implements DocumentListener 
    {
        public void insertUpdate(DocumentEvent e) 
	{
            displayEditInfo(e);
	}
        public void removeUpdate(DocumentEvent e) 
	{
	    displayEditInfo(e);
        }
        public void changedUpdate(DocumentEvent e) {}
        /**
         * Decides whether a change is a save trigger. Only a one-character insertion is checked:
         * typing "." reads that character, captures the full text and saves, while typing "a" or
         * pasting "abc." (length 4) only marks the text unsaved. Any removal marks it unsaved.
         */
        private void displayEditInfo(DocumentEvent e) 
	{
	    boolean savenow=false;
            Document document = e.getDocument();
	    int changeLength = e.getLength();
	    if ((changeLength==1)&&(e.getType().toString().equals(insert)))
	    {
		int offset=e.getOffset();
		try
		{
		    String last_char=document.getText(offset,1);
		    if ((saveAllChars)||(last_char.equals("\n"))||(last_char.equals(".")))
		    {
			System.out.println("save!");
			savenow=true;
			// The full text is captured, not just the new character, because setSaved replaces the
			// whole stored value.
			contentString=document.getText(0,document.getLength());
		    }
		}
		catch (BadLocationException ble)
		{
		    System.out.println("SimpleTextEditor: BadLocationError");
		}
	    }
	    // Zero-length events change nothing and leave the saved state as it is.
	    if (changeLength>0)
	    {
		setSaved(savenow);
	    }
        }
    }

    //Add a couple of emacs key bindings for navigation.
    protected void addKeymapBindings() 
    {
        // A new keymap whose parent is the component's current keymap, so keys not bound here keep
        // their default behaviour.
        Keymap k = JTextComponent.addKeymap("MyEmacsBindings", this.textPane.getKeymap());

	//Load some emacs key bindings from the first map.
	Action a = getActionByName(DefaultEditorKit.backwardAction);
	KeyStroke key = KeyStroke.getKeyStroke('B', InputEvent.CTRL_MASK);
	k.addActionForKeyStroke(key, a);
	
	a = getActionByName(DefaultEditorKit.forwardAction);
	key = KeyStroke.getKeyStroke('F', InputEvent.CTRL_MASK);
	k.addActionForKeyStroke(key, a);
	
	a = getActionByName(DefaultEditorKit.upAction);
	key = KeyStroke.getKeyStroke('P', InputEvent.CTRL_MASK);
	k.addActionForKeyStroke(key, a);
	
	a = getActionByName(DefaultEditorKit.downAction);
	key = KeyStroke.getKeyStroke('N', InputEvent.CTRL_MASK);
	k.addActionForKeyStroke(key, a);
	
	//SaveAction is defined as an inner class below.
	SaveAction saveAction = new SaveAction();
	// Ctrl-S uses its own SaveAction instance, separate from the one in the Edit menu; both
	// capture the text and save.
	key =  KeyStroke.getKeyStroke('S',InputEvent.CTRL_MASK);
	k.addActionForKeyStroke(key, saveAction);

	
	this.textPane.setKeymap(k);
    }

    /**
     * Creates the Undo, Redo and Save actions into the fields that the listeners and the actions
     * themselves use to update each other's enabled state.
     */
    protected JMenu createEditMenu() 
    {
	JMenu menu = new JMenu("Edit");
	
	undoAction = new UndoAction();
	menu.add(undoAction);
	
	redoAction = new RedoAction();
	menu.add(redoAction);

	menu.addSeparator();

	saveAction = new SaveAction();
	menu.add(saveAction);

	return menu;
    }

    /**
     * Sets the full editing context and loads the stored value. A null instance or prop, or no
     * stored value, gives an empty editor; a null instance with a parent and type set lets the
     * next save create one.
     */
    public void updateAll(RDFResource superinst, RDFProperty superprp, RDFResource inst, RDFProperty prp, String instTYPE,DBXDataPanel dbxp)
    {
	instance=inst;
	instancetype=instTYPE;
	prop=prp;
	superinstance=superinst;
	superprop=superprp;
	dbxpanel=dbxp;

	// This local shadows the field, so loading does not change contentString; the field keeps the
	// previous capture until the next save trigger refreshes it.
	String contentString;
	if (instance!=null)
	{
	    if (prop!=null)
	    {
		// select annotation def
		contentString=Util.getAllLiteralValues(instance,prop);
		if (contentString!=null)
		{
		    initDocument(contentString);
		}
		else
		{
		    initDocument("");
		}
	    }
	    else
	    {
		initDocument("");
		System.out.println("SimpleTextEditor updateAll prop=null");
	    }
	}
	else
	{
	    initDocument("");
	}
    }

    /**
     * Changes only the resource and property; superinstance, superprop, instancetype and dbxpanel
     * keep whatever an earlier six-argument call set.
     */
    public void updateAll(RDFResource inst, RDFProperty prp)
    {
	instance=inst;
	prop=prp;
	String contentString;
	if (instance!=null)
	{
	    if (prop!=null)
	    {
		// select annotation def
		contentString=Util.getAllLiteralValues(instance,prop);
		if (contentString!=null)
		{
		    initDocument(contentString);
		}
		else
		{
		    initDocument("");
		}
	    }
	    else
	    {
		initDocument("");
		System.out.println("SimpleTextEditor updateAll prop=null");
	    }
	}
	else
	{
	    initDocument("");
	}

    }

    /**
     * Replaces the whole document with the given text in SansSerif 12. Once listeners exist, the
     * remove and insert events reach them, are added to the undo history, and may turn the text
     * blue (or, for a one-character text such as ".", trigger a save), so the colour and isSaved
     * are reset afterwards.
     */
    protected void initDocument(String firstSentenceString) 
    {
	SimpleAttributeSet[] attrs = initAttributes(6);
	
	try 
	{
	    lsd.remove(0,lsd.getLength());
	    lsd.insertString(0, firstSentenceString, attrs[0]);
	   
	} 
	catch (BadLocationException ble) 
	{
	    System.err.println("Couldn't insert initial text.");
        }
	textPane.setForeground(savedColour);
	isSaved=true;
    }

    /**
     * Builds six styles from a SansSerif 12 base: the base itself, bold, italic, size 20, size 12
     * and red. length must be at least 6, and initDocument uses only attrs[0].
     */
    protected SimpleAttributeSet[] initAttributes(int length) 
    {
	//Hard-code some attributes.
        SimpleAttributeSet[] attrs = new SimpleAttributeSet[length];

	attrs[0] = new SimpleAttributeSet();
	StyleConstants.setFontFamily(attrs[0], "SansSerif");
        StyleConstants.setFontSize(attrs[0], 12);

	attrs[1] = new SimpleAttributeSet(attrs[0]);
	StyleConstants.setBold(attrs[1], true);

	attrs[2] = new SimpleAttributeSet(attrs[0]);
	StyleConstants.setItalic(attrs[2], true);

	attrs[3] = new SimpleAttributeSet(attrs[0]);
	StyleConstants.setFontSize(attrs[3], 20);

	attrs[4] = new SimpleAttributeSet(attrs[0]);
	StyleConstants.setFontSize(attrs[4], 12);

	attrs[5] = new SimpleAttributeSet(attrs[0]);
	StyleConstants.setForeground(attrs[5], Color.red);

	
	return attrs;
    }

    /**
     * Indexes the component's editor actions by their NAME value for getActionByName; when two
     * actions share a name, the later one wins.
     */
    private void createActionTable(JTextComponent textComponent) 
    {
        actions = new Hashtable();
        Action[] actionsArray = textComponent.getActions();
        for (int i = 0; i < actionsArray.length; i++) 
	{
            Action a = actionsArray[i];
            actions.put(a.getValue(Action.NAME), a);
        }
    }

    /**
     * Returns null for a name that is not in the table.
     */
    private Action getActionByName(String name) 
    {
        return (Action)(actions.get(name));
    }

    class SaveAction extends AbstractAction
    {
        public SaveAction() 
	{
            super("Save");
            setEnabled(true);
        }
	/**
	 * Captures the live text so setSaved writes the current content; if the text is already saved
	 * and saveAllChars is false, nothing is written.
	 */
	public void actionPerformed(ActionEvent e) 
	{
	   contentString=textPane.getText();
	   setSaved(true);
	   System.out.println("save action");
        }
    }

    class UndoAction extends AbstractAction 
    {
        public UndoAction() 
	{
            super("Undo");
            setEnabled(false);
        }
	public void actionPerformed(ActionEvent e) 
	{
            try 
	    {
                undo.undo();
            } 
	    catch (CannotUndoException ex) 
	    {
                System.out.println("Unable to undo: " + ex);
                ex.printStackTrace();
            }
            // Both items refresh after an undo, since undoing enables redo; RedoAction does the
            // same the other way round.
            updateUndoState();
            redoAction.updateRedoState();
        }
        /**
         * Enables the item with the manager's presentation name when an edit can be undone, and
         * otherwise disables it with the plain label.
         */
        protected void updateUndoState() 
	{
            if (undo.canUndo()) 
	    {
                setEnabled(true);
                putValue(Action.NAME, undo.getUndoPresentationName());
            } 
	    else 
	    {
                setEnabled(false);
                putValue(Action.NAME, "Undo");
            }
        }
    }


    class RedoAction extends AbstractAction 
    {
        public RedoAction() 
	{
            super("Redo");
            setEnabled(false);
        }
	public void actionPerformed(ActionEvent e) 
	{
            try 
	    {
                undo.redo();
            } 
	    catch (CannotRedoException ex) 
	    {
                System.out.println("Unable to redo: " + ex);
                ex.printStackTrace();
            }
            updateRedoState();
            undoAction.updateUndoState();
        }
        protected void updateRedoState() 
	{
            if (undo.canRedo()) 
	    {
                setEnabled(true);
                putValue(Action.NAME, undo.getRedoPresentationName());
            } 
	    else 
	    {
                setEnabled(false);
                putValue(Action.NAME, "Redo");
            }
        }
    }

    protected UndoAction undoAction;
    protected RedoAction redoAction;
    protected SaveAction saveAction;
    /**
     * Created at field initialisation, before the constructor body runs, so it exists when the
     * listeners are registered; each undoable document edit is appended to it.
     */
    protected UndoManager undo = new UndoManager();
}
