package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;
import edu.stanford.smi.protegex.owl.model.event.PropertyValueListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Listener of the classes that Show names maps: when a mapped class's labels change, it is
 * renamed to its new display name and the map is updated.
 */
public class ClassLstnr implements PropertyValueListener
{
	private HashMap nameMap;

	public ClassLstnr(HashMap nameMap)
	{
		this.nameMap = nameMap;
	}

	/**
	 * The rename waits until the change is done: a label saved from the Name field's document
	 * listener must not refresh that document while it notifies.
	 */
	public void propertyValueChanged(final RDFResource resource, RDFProperty property)
	{
		if (property.equals(resource.getOWLModel().getRDFSLabelProperty()))
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					rename(resource);
				}
			});
		}
	}

	private void rename(RDFResource resource)
	{
		String name = resource.getName();
		String iname = null;
		Iterator it = nameMap.entrySet().iterator();
		while (it.hasNext() && (iname == null))
		{
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getKey().equals(name) || entry.getValue().equals(name))
			{
				iname = (String) entry.getValue();
				it.remove();
			}
		}
		if (iname == null)
		{
			return;
		}
		String jname = Util.displayName(resource, iname);
		nameMap.put(jname, iname);
		System.out.println("ClassLstnr: name map: "+ jname+ "--->"+iname);
		if (!jname.equals(name))
		{
			resource.setName(jname);
		}
	}
}
