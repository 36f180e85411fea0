/*
 * Tests PWDialog on a sample ontology where GO_3 starts with one restriction, part_of some GO_1.
 * Each test drives the dialog's list panels and Select dialogs through fields read by name. It
 * then checks two things: the strings each list model shows, and the restrictions the dialog
 * stored on the classes. A fresh model is loaded before every test, so restrictions added in one
 * test do not reach the next.
 */
package lanvirex.ui.pwholegui;

import static lanvirex.ui.Swing.*;
import static org.junit.Assert.*;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLAllValuesFrom;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.OWLObjectProperty;
import edu.stanford.smi.protegex.owl.model.OWLSomeValuesFrom;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PWDialogTest {

	/**
	 * Replaced by a bare ontology in opensOnAnOntologyWithoutPartOf, so cls() then looks classes
	 * up in that model.
	 */
	private JenaOWLModel model;
	private OWLObjectProperty partof;

	@Before
	public void setUp() throws Exception {
		model = sample();
		partof = model.getOWLObjectProperty("part_of");
	}

	@After
	public void tearDown() throws Exception {
		closeAll();
	}

	private OWLNamedClass cls(String name) {
		return model.getOWLNamedClass(name);
	}

	private static ListPanel list(PWDialog dialog, String name) throws Exception {
		return (ListPanel) field(dialog, name);
	}

	private static ListModel model(ListPanel list) throws Exception {
		return (ListModel) field(list, "listModel");
	}

	/**
	 * Chains three lookups: the ListPanel held in the dialog field of that name, its listModel
	 * field, then the items of that model.
	 */
	private static List<String> shown(PWDialog dialog, String list) throws Exception {
		return items(model(list(dialog, list)));
	}

	/** Chooses a class in the list's Select dialog, ticks the boxes and presses Select. */
	private void select(ListPanel list, String cls, boolean some, boolean only) throws Exception {
		// Selection is by the class object itself, which matches the list entry by equals. The
		// false argument only turns off scrolling to it.
		SelectionDialog dialog = (SelectionDialog) field(list, "entrydialog");
		find(dialog, JList.class, null).setSelectedValue(cls(cls), false);
		((JCheckBox) field(dialog, "someCheck")).setSelected(some);
		((JCheckBox) field(dialog, "allCheck")).setSelected(only);
		// doClick runs the button's action listeners on this thread before returning, so the
		// effects can be asserted right after.
		dialog.selectbutton.doClick();
	}

	/** The class's restrictions on the property, as "some GO_1", sorted. */
	private List<String> restrictions(String cls, OWLObjectProperty property) {
		List<String> found = new ArrayList<>();
		// The false asks for the class's own restrictions only. Any restriction that is not
		// someValuesFrom is cast to allValuesFrom, so another kind would fail the cast.
		for (Object r : cls(cls).getRestrictions(property, false)) {
			found.add(r instanceof OWLSomeValuesFrom ? "some " + ((OWLSomeValuesFrom) r).getSomeValuesFrom().getName()
					: "only " + ((OWLAllValuesFrom) r).getAllValuesFrom().getName());
		}
		// Sorting makes the check independent of storage order: "only GO_4" sorts before "some
		// GO_1".
		Collections.sort(found);
		return found;
	}

	@Test
	public void listsTheRestrictionsBothWaysAndRebuildsForAnotherProperty() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		assertEquals(partof, dialog.propcombo.getSelectedItem());
		// The sample's part_of some GO_1 on GO_3 appears in list1 with its quantifier in brackets.
		assertEquals(Arrays.asList("(some) GO_1"), shown(dialog, "list1"));
		dialog.updateAll(cls("GO_1"));
		// Reverse direction: opened on GO_1, list3 lists GO_3, whose restriction points at GO_1.
		assertEquals(Arrays.asList("(some) GO_3"), shown(dialog, "list3"));
		OWLObjectProperty regulates = model.createOWLObjectProperty("regulates");
		dialog.propcombo.setSelectedItem(regulates);
		// The new property has no restrictions anywhere, so changing the combo empties list3.
		assertEquals(Collections.emptyList(), shown(dialog, "list3"));
	}

	@Test
	public void addPutsSomeOrOnlyRestrictionsOnTheClass() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		select(list(dialog, "list1"), "GO_2", true, false);
		select(list(dialog, "list1"), "GO_4", false, true);
		// The shown list keeps the order of addition, while restrictions() returns them sorted.
		assertEquals(Arrays.asList("(some) GO_1", "(some) GO_2", "(only) GO_4"), shown(dialog, "list1"));
		assertEquals(Arrays.asList("only GO_4", "some GO_1", "some GO_2"), restrictions("GO_3", partof));
	}

	@Test
	public void selectWithNoBoxTickedAddsNothing() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		// The thread is started before select and joined after it, so the assertions run only once
		// it has finished.
		Thread answer = answer("OK", null);
		select(list(dialog, "list1"), "GO_2", false, false);
		answer.join();
		// The one entry left is the sample's GO_1.
		assertEquals(1, model(list(dialog, "list1")).getSize());
		assertEquals(Arrays.asList("some GO_1"), restrictions("GO_3", partof));
	}

	@Test
	public void deleteTakesTheSelectedRestrictionsOffTheClass() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		ListPanel list1 = list(dialog, "list1");
		select(list1, "GO_2", true, true);
		assertEquals(Arrays.asList("only GO_2", "some GO_1", "some GO_2"), restrictions("GO_3", partof));
		// Ticking both boxes stores two restrictions but shows a single entry at index 1, after
		// GO_1.
		assertEquals("(some and only) GO_2", model(list1).getElementAt(1).toString());
		// Deleting index 1 first leaves GO_1 at index 0 for the second delete. Removing the
		// combined entry takes off both its restrictions.
		find(list1, JList.class, null).setSelectedIndex(1);
		find(list1, JButton.class, "Delete").doClick();
		find(list1, JList.class, null).setSelectedIndex(0);
		find(list1, JButton.class, "Delete").doClick();
		assertEquals(0, model(list1).getSize());
		assertEquals(Collections.emptyList(), restrictions("GO_3", partof));
	}

	@Test
	public void theClassesPartOfTheClassAreAddedAndRemovedOnThemselves() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_1"));
		ListModel list3 = model(list(dialog, "list3"));
		((POAdaptorVector) list3).addElement(new POAdaptorElement(cls("GO_2"), POAdaptorElement.ALL));
		((POAdaptorVector) list3).remove(0);
		assertEquals(Arrays.asList("only GO_1"), restrictions("GO_2", partof));
		assertEquals(Collections.emptyList(), restrictions("GO_3", partof));
		// The edits land on the listed classes, so GO_1 itself is left unchanged.
		assertEquals(Collections.emptyList(), restrictions("GO_1", partof));
	}

	@Test
	public void showInverseListsTheInverseSideAndAddsThere() throws Exception {
		OWLObjectProperty haspart = model.createOWLObjectProperty("has_part");
		partof.setInverseProperty(haspart);
		// With has_part declared as the inverse of part_of, GO_1 has has_part some GO_3, and that
		// is what list2 should show for GO_3.
		cls("GO_1").addSuperclass(model.createOWLSomeValuesFrom(haspart, cls("GO_3")));
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		dialog.invbutton.setSelected(true);
		assertEquals(Arrays.asList("(some) GO_1"), shown(dialog, "list2"));
		select(list(dialog, "list4"), "GO_2", true, false);
		// Adding in list4 puts the restriction on the dialog's class GO_3, under has_part rather
		// than part_of.
		assertEquals(Arrays.asList("some GO_2"), restrictions("GO_3", haspart));
	}

	@Test
	public void showInverseWithoutOneCreatesPartOnYes() throws Exception {
		PWDialog dialog = new PWDialog("title", cls("GO_3"));
		Thread answer = answer("Yes", null);
		dialog.invbutton.setSelected(true);
		answer.join();
		// With no inverse of part_of in the sample, the test expects the dialog to create one
		// named "part".
		OWLObjectProperty part = model.getOWLObjectProperty("part");
		assertNotNull(part);
		assertEquals(part, partof.getInverseProperty());
		// Creating the inverse must not move the combo off part_of. The border titles are then
		// built from the inverse's name.
		assertEquals(partof, dialog.propcombo.getSelectedItem());
		assertNotNull(field(list(dialog, "list4"), "listModel"));
		assertEquals("All GO_3 have part:", ((TitledBorder) ((JPanel) field(dialog, "mainbottomright")).getBorder()).getTitle());
		assertEquals("Classes having part GO_3:", ((TitledBorder) list(dialog, "list2").getBorder()).getTitle());
	}

	@Test
	public void opensOnAnOntologyWithoutPartOf() throws Exception {
		model = ontology("<owl:Class rdf:about=\"#A\"/>");
		PWDialog dialog = new PWDialog("title", model.getOWLNamedClass("A"));
		assertEquals(model.getOWLObjectProperty("part_of"), dialog.propcombo.getSelectedItem());
	}

	@Test
	public void listPanelMainOpensItsWindow() throws Exception {
		ListPanel.main(new String[0]);
		// An empty task run with invokeAndWait returns only after the events queued before it have
		// run, so the frame from main exists before the windows are scanned.
		SwingUtilities.invokeAndWait(() -> { });
		boolean open = false;
		for (Object w : showing()) {
			// The |= keeps open true once any showing Frame has the title ListPanel.
			open |= w instanceof Frame && "ListPanel".equals(((Frame) w).getTitle());
		}
		assertTrue(open);
	}
}
