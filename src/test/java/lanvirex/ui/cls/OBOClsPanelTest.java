/*
 * Drives OBOClsPanel on the sample ontology test-out.owl. Each test checks both the widgets, read
 * from private fields by name, and the classes in the model. setUp clears the static ID prefix
 * before each test: the prefix outlives any panel, so one set by a test's Create IDs would rename
 * classes in the next test. tearDown disposes every window left open.
 */
package lanvirex.ui.cls;

import static lanvirex.ui.Swing.*;
import static org.junit.Assert.*;

import lanvirex.ui.obogui.Util;
import lanvirex.ui.pwholegui.PWDialog;

import edu.stanford.smi.protegex.owl.ProtegeOWL;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OBOClsPanelTest {

	private JenaOWLModel model;
	private OBOClsPanel panel;

	@Before
	public void setUp() throws Exception {
		OBOClsPanel.setIDPrefix(null);
		model = sample();
		panel = new OBOClsPanel();
	}

	@After
	public void tearDown() throws Exception {
		closeAll();
	}

	private String caption() throws Exception {
		return ((JLabel) field(panel, "leftLabel")).getText();
	}

	private String name() throws Exception {
		return ((JTextField) field(panel, "localNameField")).getText();
	}

	private JTextField labelField() throws Exception {
		return (JTextField) field(field(panel, "rdfLabelEditor"), "textPane");
	}

	private RDFResource cls(String name) {
		return model.getOWLNamedClass(name);
	}

	@Test
	public void mainShowsTheTermWithItsPartWholeExplorer() throws Exception {
		OBOClsPanel.main(new String[] {"test-out.owl", "GO_3"});
		// Waiting for an empty task on the event thread lets the events that main has already
		// queued run before the windows are searched.
		SwingUtilities.invokeAndWait(() -> { });
		Window frame = null;
		boolean explorer = false;
		for (Window w : showing()) {
			frame = find(w, OBOClsPanel.class, null) != null ? w : frame;
			explorer |= w instanceof PWDialog && "OBO Part/Whole Explorer".equals(((PWDialog) w).getTitle());
		}
		panel = find(frame, OBOClsPanel.class, null);
		JButton save = find(frame, JButton.class, "save");
		// The save button's bottom edge must lie inside the frame, so the frame must be tall
		// enough to show it.
		assertTrue(SwingUtilities.convertPoint(save, 0, save.getHeight(), frame).y < frame.getHeight());
		assertEquals("cell part [Internal name]:", caption());
		assertEquals("GO_3", name());
		assertEquals("cell part", labelField().getText());
		assertTrue(explorer);
	}

	@Test
	public void aClassWithoutLabelIsCaptionedAsAnID() throws Exception {
		panel.setResource(cls("GO_4"));
		assertEquals("ID: ", caption());
		assertEquals("GO_4", name());
	}

	@Test
	public void enterOrAFullStopSavesTheNameAsTheOnlyLabel() throws Exception {
		RDFResource go3 = cls("GO_3");
		panel.setResource(go3);
		JTextField field = labelField();
		field.setText("cell portion");
		// Text that is typed but not saved shows in blue, and the class keeps its old label. Enter
		// saves the text and turns it black.
		assertEquals(Color.blue, field.getForeground());
		assertEquals("cell part", Util.getAllLabels(go3));
		press(field, KeyEvent.VK_ENTER, 0);
		assertEquals(Arrays.asList("cell portion"), go3.getPropertyValues(model.getRDFSLabelProperty()));
		assertEquals(Color.black, field.getForeground());
		// Inserting through the document, as typing does, with a full stop at the end saves the
		// label without Enter.
		field.getDocument().insertString(field.getDocument().getLength(), "s", null);
		field.getDocument().insertString(field.getDocument().getLength(), ".", null);
		assertEquals(Arrays.asList("cell portions."), go3.getPropertyValues(model.getRDFSLabelProperty()));
		// The 101-character text is refused whole. setText removes the old text before inserting,
		// so the field ends empty.
		field.setText("x".repeat(101));
		assertEquals("", field.getText());
	}

	@Test
	public void showNamesRenamesByLabelAndBack() throws Exception {
		panel.setResource(cls("GO_3"));
		((JCheckBox) field(panel, "rename")).setSelected(true);
		// Show names renames a shown class that has labels to its labels and name joined by
		// underscores: "cell part" and GO_3 give cell_part_GO_3.
		assertEquals("cell_part_GO_3", name());
		// Ticking the box renamed every labelled class, so GO_1 is now found as cell_GO_1. GO_4,
		// which has no label, keeps its name.
		RDFResource go1 = model.getOWLNamedClass("cell_GO_1");
		assertNotNull(cls("GO_4"));
		panel.setResource(go1);
		labelField().setText("whole cell");
		labelField().getDocument().insertString(labelField().getDocument().getLength(), ".", null);
		// ClassLstnr renames through invokeLater, so this empty task lets the rename run first.
		// The labels "whole cell." and GO_1 give whole_cell__GO_1, because the full stop and the
		// joining space each become '_'.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("whole_cell__GO_1", go1.getName());
		assertEquals("whole cell.", Util.getAllLabels(go1));
		OWLNamedClass later = model.createOWLNamedClass("GO_5");
		Util.addLiteralValue(later, model.getRDFSLabelProperty(), "new");
		panel.setResource(later);
		// A class created after the box was ticked is mapped when it is shown, under its display
		// name new_GO_5.
		assertEquals("GO_5", ((HashMap) field(panel, "nameMap")).get("new_GO_5"));
		panel.setResource(go1);
		((JCheckBox) field(panel, "rename")).setSelected(false);
		for (String name : new String[] {"GO_1", "GO_2", "GO_3", "GO_4", "GO_5"}) {
			assertNotNull(name, cls(name));
		}
		assertEquals("GO_1", name());
	}

	@Test
	public void createIDsRenamesAClassShownLaterToTheNextFreeID() throws Exception {
		OWLNamedClass term = model.createOWLNamedClass("new_term");
		panel.setResource(cls("GO_3"));
		// The answer thread starts first because ticking the box opens the modal prefix dialog.
		// The thread types GO_ into the dialog and presses OK.
		Thread answer = answer("OK", "GO_");
		((JCheckBox) field(panel, "useids")).setSelected(true);
		answer.join();
		panel.setResource(cls("GO_3"));
		assertEquals("GO_3", name());
		panel.setResource(term);
		// The highest number after GO_ among the class names is 4, from GO_4, so new_term becomes
		// GO_5.
		assertEquals("GO_5", term.getName());
		assertEquals("GO_5", name());
	}

	@Test
	public void renameWithIDWithoutPrefixRenamesNothing() throws Exception {
		RDFResource go4 = cls("GO_4");
		Util.renameWithID(null, null, go4, null);
		assertEquals("GO_4", go4.getName());
	}

	@Test
	public void eachPanelsPartWholeBoxHidesAndShowsItsOwnExplorer() throws Exception {
		panel.setResource(cls("GO_3"));
		PWDialog dialog = (PWDialog) field(panel, "pwdialog");
		JCheckBox showpw = (JCheckBox) field(panel, "showpw");
		OBOClsPanel second = new OBOClsPanel();
		second.setResource(cls("GO_1"));
		((JCheckBox) field(second, "showpw")).setSelected(false);
		assertTrue(dialog.isVisible());
		assertFalse(((PWDialog) field(second, "pwdialog")).isVisible());
		showpw.setSelected(false);
		assertFalse(dialog.isVisible());
		showpw.setSelected(true);
		assertTrue(dialog.isVisible());
	}

	@Test
	public void enterInTheNameFieldRenamesToAFreeNameOnly() throws Exception {
		RDFResource go3 = cls("GO_3");
		panel.setResource(go3);
		JTextField field = (JTextField) field(panel, "localNameField");
		// A name that is already taken and an empty name are both refused, so the class stays
		// GO_3.
		for (String refused : new String[] {"GO_1", ""}) {
			field.setText(refused);
			field.postActionEvent(); // what Enter does in the focused field
			assertEquals("GO_3", go3.getName());
		}
		field.setText("heart_wall");
		field.postActionEvent();
		assertEquals("heart_wall", go3.getName());
		assertEquals("Restrictions on heart_wall", ((TitledBorder) ((JComponent) field(field(panel, "pwdialog"), "splitpane")).getBorder()).getTitle());
	}

	@Test
	public void theSaveButtonWritesTheEditedOntology() throws Exception {
		panel.setResource(cls("GO_3"));
		labelField().setText("myocardium");
		press(labelField(), KeyEvent.VK_ENTER, 0);
		File saved = new File("save.owl");
		try {
			// The button writes save.owl. The file is read back into a fresh model to check the
			// label, then deleted.
			find(panel, JButton.class, "save").doClick();
			assertEquals("myocardium", Util.getAllLabels(ProtegeOWL.createJenaOWLModelFromReader(new FileReader(saved)).getOWLNamedClass("GO_3")));
		} finally {
			saved.delete();
		}
	}
}
