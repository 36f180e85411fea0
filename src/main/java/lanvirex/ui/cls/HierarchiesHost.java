/*
 * Callback contract for a host notified of hierarchy changes and inferred-hierarchy requests.
 */
package lanvirex.ui.cls;

public interface HierarchiesHost {
	void hierarchiesChanged(int hierNo);
	void showInferredHierarchy();
}
