package lanvirex.ui.obogui;

import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;
import edu.stanford.smi.protegex.owl.model.OWLModel;
import edu.stanford.smi.protegex.owl.model.OWLNamedClass;
import edu.stanford.smi.protegex.owl.model.RDFProperty;
import edu.stanford.smi.protegex.owl.model.RDFResource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static helpers on the OWL model: literal values, properties, class names and IDs.
 */
public class Util
{
	/**
	 * The values of prop on inst joined by spaces, or null when there are none.
	 */
	public static String getAllLiteralValues(RDFResource inst, RDFProperty prop)
	{
		String all = null;
		Iterator it = inst.getPropertyValues(prop).iterator();
		while (it.hasNext())
		{
			String value = it.next().toString();
			all = (all == null) ? value : all+" "+value;
		}
		return all;
	}

	public static String getAllLabels(RDFResource inst)
	{
		return getAllLiteralValues(inst, inst.getOWLModel().getRDFSLabelProperty());
	}

	public static String getAllComments(RDFResource inst)
	{
		return getAllLiteralValues(inst, getOrCreateRDFProperty(inst.getOWLModel(), "rdfs:comment"));
	}

	public static void deleteAllLiteralValues(RDFResource inst, RDFProperty prop)
	{
		Iterator it = inst.getPropertyValues(prop).iterator();
		while (it.hasNext())
		{
			Object value = it.next();
			if (value instanceof String)
			{
				inst.removePropertyValue(prop, value);
			}
		}
	}

	public static void addLiteralValue(RDFResource inst, RDFProperty prop, String value)
	{
		inst.addPropertyValue(prop, value);
	}

	public static RDFProperty getOrCreateRDFProperty(OWLModel model, String name)
	{
		RDFProperty prop = model.getRDFProperty(name);
		if (prop == null)
		{
			prop = model.createRDFProperty(name);
		}
		return prop;
	}

	/**
	 * The text as a name: every character but letters, digits, '_' and '-' becomes '_', so
	 * "cell part GO_3" gives "cell_part_GO_3".
	 */
	public static String makeQname(String text)
	{
		StringBuffer qname = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			qname.append((Character.isLetterOrDigit(c) || (c == '_') || (c == '-')) ? c : '_');
		}
		return qname.toString();
	}

	/**
	 * The display name of a class of internal name iname, its key in a name map: its labels and
	 * iname as a name when it has labels and iname an underscore; else iname.
	 */
	public static String displayName(RDFResource cls, String iname)
	{
		String allLabels = getAllLabels(cls);
		return ((allLabels != null) && (iname.indexOf('_') >= 0)) ? makeQname(allLabels+" "+iname) : iname;
	}

	/**
	 * Renames every user-defined class that has labels and an underscore in its name to its
	 * display name, maps the display name to the internal name, and gives each the returned
	 * listener, which renames it again when its labels change.
	 */
	public static ClassLstnr makeClassNameHashMap(HashMap nameMap, OWLModel model)
	{
		ClassLstnr classlistener = new ClassLstnr(nameMap);
		Iterator it = new ArrayList(model.getUserDefinedOWLNamedClasses()).iterator();
		while (it.hasNext())
		{
			RDFResource cls = (RDFResource) it.next();
			String iname = cls.getName();
			String jname = displayName(cls, iname);
			if (!jname.equals(iname))
			{
				cls.setName(jname);
				nameMap.put(jname, iname);
				cls.addPropertyValueListener(classlistener);
			}
		}
		return classlistener;
	}

	/**
	 * Gives every mapped class its internal name back and takes the listener off it.
	 */
	public static void reverseClassNameHashMap(HashMap nameMap, ClassLstnr classlistener, OWLModel model)
	{
		Iterator it = new ArrayList(model.getUserDefinedOWLNamedClasses()).iterator();
		while (it.hasNext())
		{
			RDFResource cls = (RDFResource) it.next();
			String name = cls.getName();
			if (nameMap.containsKey(name) || nameMap.containsValue(name))
			{
				cls.removePropertyValueListener(classlistener);
				if (nameMap.containsKey(name))
				{
					cls.setName((String) nameMap.get(name));
				}
			}
		}
	}

	/**
	 * A class whose name does not start with idprefix is renamed to the next free ID: the prefix
	 * and one more than the highest number after it in the class names (GO_1..GO_4 give GO_5).
	 * A class under a display name of the map is left alone. With a name map, the class is then
	 * mapped as OBOClsPanel maps a class it shows.
	 */
	public static void renameWithID(HashMap nameMap, ClassLstnr classlistener, RDFResource inst, String idprefix)
	{
		if (idprefix == null)
		{
			return;
		}
		String iname = inst.getName();
		if (!iname.startsWith(idprefix) && ((nameMap == null) || !nameMap.containsKey(iname)))
		{
			int max = 0;
			Iterator it = inst.getOWLModel().getUserDefinedOWLNamedClasses().iterator();
			while (it.hasNext())
			{
				String name = ((RDFResource) it.next()).getName();
				if (name.startsWith(idprefix))
				{
					try
					{
						max = Math.max(max, Integer.parseInt(name.substring(idprefix.length())));
					}
					catch (NumberFormatException nfe)
					{
						// not an ID of this prefix
					}
				}
			}
			iname = idprefix+(max+1);
			inst.setName(iname);
		}
		if ((nameMap != null) && (classlistener != null) && !nameMap.containsKey(iname) && !nameMap.containsValue(iname))
		{
			nameMap.put(displayName(inst, iname), iname);
			inst.addPropertyValueListener(classlistener);
		}
	}

	/**
	 * A new anonymous individual of the named class, which is made when missing.
	 */
	public static RDFResource genTypedBlankNode(OWLModel model, String typeName)
	{
		OWLNamedClass type = model.getOWLNamedClass(typeName);
		if (type == null)
		{
			type = model.createOWLNamedClass(typeName);
		}
		return (RDFResource) type.createDirectInstance(null);
	}

	/**
	 * Writes the ontology to file as RDF/XML.
	 */
	public static void save(JenaOWLModel model, String file)
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			model.save(out);
		}
		catch (IOException ioe)
		{
			System.out.println("Util: cannot save "+file+": "+ioe);
		}
	}
}
