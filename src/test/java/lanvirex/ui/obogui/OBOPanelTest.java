/*
 * Tests SubsetDataPanel with its editing dialog, and OBOPanel's definition editor and reference
 * list, on the sample ontology. Private fields are reached through Swing.field, and the model's
 * property values are checked after each edit. define writes straight into the editor's document,
 * ending with a newline.
 */
package lanvirex.ui.obogui;

import static lanvirex.ui.Swing.*;
import static org.junit.Assert.*;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OBOPanelTest {

	private JenaOWLModel model;

	@Before
	public void setUp() throws Exception {
		model = sample();
	}

	@After
	public void tearDown() throws Exception {
		closeAll();
	}

	private Collection values(String term, String property) {
		return model.getOWLNamedClass(term).getPropertyValues(model.getRDFProperty(property));
	}

	private static Collection<String> subsets(SubsetDataPanel panel) throws Exception {
		return items(find(panel, JList.class, null).getModel());
	}

	/** Types text into the definition editor, then a newline. */
	private static void define(OBOPanel panel, String text) throws Exception {
		Document document = ((SimpleTextEditor) field(panel, "definitioneditor")).textPane.getDocument();
		document.remove(0, document.getLength());
		document.insertString(0, text, null);
		// The newline goes in as a separate insert after the text; theDefinitionIsShownAndReplaced
		// shows that this saves the definition.
		document.insertString(document.getLength(), "\n", null);
	}

	@Test
	public void editSubsetsAddsDeletesAndRefreshesThePanel() throws Exception {
		RDFResource go3 = model.getOWLNamedClass("GO_3");
		SubsetDataPanel panel = new SubsetDataPanel("Subsets");
		panel.updateAll(go3);
		// Each item shows a subset's name followed by its quoted description.
		assertEquals(Arrays.asList("goslim_generic \"Generic GO slim\""), subsets(panel));
		SubsetDataDialog dialog = new SubsetDataDialog("Subsets", panel);
		dialog.updateAll(go3);
		JComboBox combo = find(dialog, JComboBox.class, null);
		// The sample ontology offers two subsets to choose from.
		assertEquals(2, combo.getItemCount());
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItemAt(i).toString().startsWith("goslim_plant")) {
				combo.setSelectedIndex(i);
			}
		}
		find(dialog, JButton.class, "Add").doClick();
		// Add writes to the model at once, so GO_3 holds two inSubset values before OK is pressed.
		assertEquals(2, values("GO_3", OBOPanel.INSUBSET).size());
		find(dialog, JList.class, null).setSelectedIndex(0);
		find(dialog, JButton.class, "Delete").doClick();
		// Deleting index 0 removed goslim_generic, the value that was held first.
		assertEquals("[goslim_plant]", values("GO_3", OBOPanel.INSUBSET).toString());
		find(dialog, JButton.class, "OK").doClick();
		// After OK, the panel passed to the dialog shows the model's new subsets.
		assertEquals(Arrays.asList("goslim_plant \"Plant GO slim\""), subsets(panel));
	}

	@Test
	public void withNoSubsetDefinitionsAddAddsNothing() throws Exception {
		model = ontology("<owl:Class rdf:about=\"#A\"/>");
		RDFResource a = model.getOWLNamedClass("A");
		SubsetDataPanel panel = new SubsetDataPanel("Subsets");
		SubsetDataDialog dialog = new SubsetDataDialog("Subsets", panel);
		dialog.updateAll(a);
		// With no subsets defined, the combo is empty, and Add changes neither the panel nor the
		// model.
		assertEquals(0, find(dialog, JComboBox.class, null).getItemCount());
		find(dialog, JButton.class, "Add").doClick();
		assertEquals(Collections.emptyList(), subsets(panel));
		assertEquals(Collections.emptyList(), values("A", OBOPanel.INSUBSET));
	}

	@Test
	public void theDefinitionIsShownAndReplaced() throws Exception {
		OBOPanel panel = new OBOPanel();
		panel.updateAll(model.getOWLNamedClass("GO_3"));
		SimpleTextEditor editor = (SimpleTextEditor) field(panel, "definitioneditor");
		assertEquals("Any constituent part of a cell.", editor.textPane.getText());
		// The references listed are those of the definition node, not those of the term.
		assertEquals(Arrays.asList("GOC:go_curators"), items(((DBXDataPanel) field(panel, "dbxpanel")).dbxModel));
		define(panel, "A part of a cell.");
		RDFResource definition = (RDFResource) values("GO_3", OBOPanel.HASDEFINITION).iterator().next();
		assertEquals("A part of a cell.", Util.getAllLabels(definition));
		// After the save, GO_3 still has exactly one definition.
		assertEquals(1, values("GO_3", OBOPanel.HASDEFINITION).size());
	}

	@Test
	public void ctrlSSavesTheTypedDefinitionNotThePreviousTermsOne() throws Exception {
		OBOPanel panel = new OBOPanel();
		panel.updateAll(model.getOWLNamedClass("GO_3"));
		define(panel, "A part of a cell.");
		// GO_1 has no definition yet, so Ctrl+S must create one for GO_1 holding only the text
		// inserted after the switch.
		panel.updateAll(model.getOWLNamedClass("GO_1"));
		SimpleTextEditor editor = (SimpleTextEditor) field(panel, "definitioneditor");
		editor.textPane.getDocument().insertString(0, "The basic unit of life", null);
		// press reaches the editor's key bindings without the editor needing focus.
		press(editor.textPane, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		RDFResource definition = (RDFResource) values("GO_1", OBOPanel.HASDEFINITION).iterator().next();
		assertEquals("The basic unit of life", Util.getAllLabels(definition));
	}

	@Test
	public void theFirstSaveOfANewDefinitionMakesAndLinksOneNode() throws Exception {
		OBOPanel panel = new OBOPanel();
		panel.updateAll(model.getOWLNamedClass("GO_1"));
		DBXDataPanel dbxpanel = (DBXDataPanel) field(panel, "dbxpanel");
		// The list is first loaded with GO_3's definition so that the test can see the save empty
		// it.
		dbxpanel.updateAll((RDFResource) values("GO_3", OBOPanel.HASDEFINITION).iterator().next());
		define(panel, "The basic unit of life.");
		// The first save of GO_1's new definition refreshes the list from the new node, which has
		// no references.
		assertEquals(0, dbxpanel.dbxModel.getSize());
		Collection definitions = values("GO_1", OBOPanel.HASDEFINITION);
		assertEquals(1, definitions.size());
		RDFResource definition = (RDFResource) definitions.iterator().next();
		assertEquals("The basic unit of life.", Util.getAllLabels(definition));
		// The new node is typed with the Definition class.
		assertEquals(model.getOWLNamedClass(OBOPanel.DEFINITION), definition.getDirectTypes().iterator().next());
		define(panel, "The unit of life.");
		// A second save relabels the same node rather than linking another one.
		assertEquals(definitions, values("GO_1", OBOPanel.HASDEFINITION));
		assertEquals("The unit of life.", Util.getAllLabels(definition));
	}
}
