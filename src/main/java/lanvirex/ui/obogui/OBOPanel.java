/*
 * Shows one term's OBO data: a definition editor with the definition's reference list below it,
 * and the term's subsets underneath. updateAll finds the term's definition node and passes it to
 * the editor, together with the term and the properties the editor needs. It then refreshes the
 * reference list from that same node and the subset panel from the term.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * The OBO data of one term: its definition, with the definition's references, and its subsets.
 */
public class OBOPanel extends JPanel
{
	public static final String OBONamespace = "http://www.geneontology.org/formats/oboInOwl#";
	public static final String OBONamespacePrefix = "oboInOwl:";
	public static final String INSUBSET = OBONamespacePrefix+"inSubset";
	public static final String HASSUBSET = OBONamespacePrefix+"hasSubset";
	public static final String HASDEFINITION = OBONamespacePrefix+"hasDefinition";
	public static final String DEFINITION = OBONamespacePrefix+"Definition";
	public static final String HASDBXREF = OBONamespacePrefix+"hasDbXref";

	private SimpleTextEditor definitioneditor;
	private DBXDataPanel dbxpanel;
	private SubsetDataPanel subsetpanel;

	public OBOPanel()
	{
		super(new BorderLayout());
		definitioneditor = new SimpleTextEditor(new Dimension(500, 120), new Dimension(300, 60));
		dbxpanel = new DBXDataPanel();
		JPanel defpanel = new JPanel(new BorderLayout());
		defpanel.add(definitioneditor, BorderLayout.CENTER);
		defpanel.add(dbxpanel, BorderLayout.SOUTH);
		defpanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Definition"));
		subsetpanel = new SubsetDataPanel("Subsets");
		this.add(defpanel, BorderLayout.CENTER);
		this.add(subsetpanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows inst's definition node (the first HASDEFINITION value, null when there is none; the
	 * editor makes one on its first save) and subsets. null clears the panel.
	 */
	public void updateAll(RDFResource inst)
	{
		RDFResource definition = null;
		if (inst == null)
		{
			definitioneditor.updateAll(null, null, null, null, null, dbxpanel);
		}
		else
		{
			OWLModel model = inst.getOWLModel();
			RDFProperty hasdef = Util.getOrCreateRDFProperty(model, HASDEFINITION);
			// Only the first hasDefinition value is shown; any further ones are ignored.
			Iterator it = inst.getPropertyValues(hasdef).iterator();
			if (it.hasNext())
			{
				definition = (RDFResource) it.next();
			}
			// The reference panel also goes to the editor, so that a save there can refresh it.
			// The rdfs:label property and the DEFINITION class name tell the editor where the text
			// is stored and what type a new node gets.
			definitioneditor.updateAll(inst, hasdef, definition, model.getRDFSLabelProperty(), DEFINITION, dbxpanel);
		}
		// definition is still null for a null term or for a term without one, so the reference
		// list is emptied in both cases.
		dbxpanel.updateAll(definition);
		subsetpanel.updateAll(inst);
	}
}
