package lanvirex.ui;

import edu.stanford.smi.protegex.owl.ProtegeOWL;
import edu.stanford.smi.protegex.owl.jena.JenaOWLModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.FileReader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test helpers: ontologies, private fields, components, and answers to modal dialogs. */
public class Swing {

	public static JenaOWLModel sample() throws Exception {
		return ProtegeOWL.createJenaOWLModelFromReader(new FileReader("test-out.owl"));
	}

	/** An ontology http://t.org/t whose body is the given RDF/XML. */
	public static JenaOWLModel ontology(String body) {
		return ProtegeOWL.createJenaOWLModelFromReader(new StringReader("<rdf:RDF xmlns=\"http://t.org/t#\" xml:base=\"http://t.org/t\""
				+ " xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\""
				+ " xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:oboInOwl=\"http://www.geneontology.org/formats/oboInOwl#\">"
				+ "<owl:Ontology rdf:about=\"http://t.org/t\"/>" + body + "</rdf:RDF>"));
	}

	public static Object field(Object o, String name) throws Exception {
		for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static List<String> items(ListModel model) {
		List<String> items = new ArrayList<>();
		for (int i = 0; model != null && i < model.getSize(); i++) {
			items.add(model.getElementAt(i).toString());
		}
		return items;
	}

	public static String text(Component c) {
		return c instanceof AbstractButton ? ((AbstractButton) c).getText()
				: c instanceof JLabel ? ((JLabel) c).getText() : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
	}

	/** The first component of that type below c whose text is the given one (any, for null). */
	public static <T extends Component> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(text(c)))) {
			return type.cast(c);
		}
		Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			T found = find(child, type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Sends a key press (with modifiers such as InputEvent.CTRL_DOWN_MASK) to the component's key
	 * listeners and key bindings, as if it had the focus. Actions that look up the focused field,
	 * such as a text field's Enter, do not run this way.
	 */
	public static void press(Component c, int key, int modifiers) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
	}

	public static Collection<Window> showing() {
		List<Window> windows = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				windows.add(w);
			}
		}
		return windows;
	}

	/**
	 * From another thread: waits for a modal dialog with that button, types text (unless null) into
	 * its first text field, and presses the button.
	 */
	public static Thread answer(final String button, final String text) {
		Thread t = new Thread(() -> {
			try {
				long end = System.currentTimeMillis() + 20000;
				while (System.currentTimeMillis() < end) {
					for (Window w : showing()) {
						AbstractButton b = find(w, AbstractButton.class, button);
						if (w instanceof Dialog && ((Dialog) w).isModal() && b != null) {
							// A JOptionPane clears its answer when its shown event comes, which can
							// be just after it shows: a click before that event would be lost.
							Thread.sleep(200);
							SwingUtilities.invokeLater(() -> {
								if (text != null) {
									find(w, JTextComponent.class, null).setText(text);
								}
								b.doClick();
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
				// stop waiting
			}
		});
		t.start();
		return t;
	}

	public static void closeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}
}
