/*
 * Shows the cross-reference values of one resource in a titled, scrolled list. updateAll clears
 * the model and refills it from the resource's HASDBXREF values, creating that property in the
 * model first if it is missing.
 */
package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * Lists the database cross-references (HASDBXREF values) of one resource.
 */
public class DBXDataPanel extends JPanel
{
	DefaultListModel dbxModel = new DefaultListModel();

	public DBXDataPanel()
	{
		JList dbxList = new JList(dbxModel);
		dbxList.setVisibleRowCount(3);
		// Each cell's width comes from this 25-character prototype, so entries are not measured
		// one by one.
		dbxList.setPrototypeCellValue("0123456789ABCDE0123456789");
		this.add(new JScrollPane(dbxList));
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"References"));
	}

	/**
	 * A reference node shows its label, a literal its text; null empties the list.
	 */
	public void updateAll(RDFResource inst)
	{
		// Clearing comes before the null check, so a null resource leaves an empty list rather
		// than the previous term's references.
		dbxModel.removeAllElements();
		if (inst == null)
		{
			return;
		}
		Iterator it = inst.getPropertyValues(Util.getOrCreateRDFProperty(inst.getOWLModel(), OBOPanel.HASDBXREF)).iterator();
		while (it.hasNext())
		{
			Object value = it.next();
			dbxModel.addElement((value instanceof RDFResource) ? ((RDFResource) value).getBrowserText() : value);
		}
	}
}
