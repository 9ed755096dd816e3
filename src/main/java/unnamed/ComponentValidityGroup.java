/*
 * Drives the enabled state of a set of Swing components from one group-wide enabled flag, one
 * group-wide visible flag and a flag per component. A component is enabled only when all three are
 * true. For a scroll pane, the viewport and column header are also shown or hidden to match.
 * stopEditing commits any edit in progress across all registered components.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class ComponentValidityGroup {

	private final Map components = new HashMap();
	private boolean enabled = true;
	private boolean visible = true;
	
	public ComponentValidityGroup() {
		super();
	}
	
	public void register(final Component component) {
		Assertions2.requireNonNull(component);

		// With assertions off, registering the same component again replaces its Validity and
		// resets its own flag to true.
		assert !components.containsKey(component) : 
			"This component is already in this validity group!";
		
		final Validity validity = new Validity(component);
		
		/**
		 * Apply the group's current state to the component
		 * as soon as it is registered.
		 */
		validity.refresh();
		
		components.put(component, validity);
	
	}
	
	/**
	 * Returns true only if the component was registered; its current enabled state is left
	 * unchanged.
	 */
	public boolean unregister(final Component component) {
		Assertions2.requireNonNull(component);
		
		return components.remove(component) != null;
	
	}
	
	/**
	 * The group's visible flag only feeds the computed enabled state; no component is hidden
	 * except a scroll pane's viewport and header.
	 */
	public void setVisible(final boolean visible) {
		
		this.visible = visible;
		refreshAll();
	
	}
	
	public void setEnabled(final boolean enabled) {
		
		this.enabled = enabled;
		refreshAll();
	
	}
	
	/**
	 * Sets the component's own flag and recomputes its state; throws IllegalArgumentException for
	 * an unregistered component.
	 */
	public void setComponentVisible(final Component component, final boolean enabled) {
	
		if (components.containsKey(component)) {
		
			final Validity validity = (Validity) components.get(component);
			validity.setEnabled(enabled);
			validity.refresh();
		
		} else {
			
			throw new IllegalArgumentException(
				"Component not found: " + component
			);	
			
		}
	
	}
	
	public void stopEditing() {

		for (final Iterator iter = components.values().iterator();
			iter.hasNext();) {
			
			final Validity validity = (Validity) iter.next();
			validity.stopEditing();	
	
		}
	
	}
	
	private void refreshAll() {
		
		for (final Iterator iter = components.values().iterator();
			iter.hasNext();) {
			
			((Validity) iter.next()).refresh();
		
		}
		
	}
	
	private final class Validity {
 	
 		private final Component component;
 		private boolean enabled = true;
 		
 		Validity(final Component component) {
 			
 			super();
 			Assertions2.requireNonNull(component);
 			this.component = component;
 		
 		}
 		
 		public void setEnabled(final boolean enabled) {
 		
 			this.enabled = enabled;
 		
 		}
 		
 		/**
 		 * Example: own flag true, group enabled true and group visible false give false, so the
 		 * component is disabled and a scroll pane's viewport and column header are hidden.
 		 */
 		public void refresh() {
 			
 			/**
 			 * Get the effective enabled state of the component.
 			 */
 			final boolean enabled = 
 				this.enabled && 
 				ComponentValidityGroup.this.enabled &&
 				ComponentValidityGroup.this.visible;
 			
 			component.setEnabled(enabled);
 			
 			if (component instanceof JScrollPane) {
 		
 				final JScrollPane pane = (JScrollPane) component;
 				
 				applyVisible(pane.getViewport(), enabled);
 				applyVisible(pane.getColumnHeader(), enabled);
 			
 			}
 			
 		}
 		
 		/**
 		 * The viewport or column header can be null, for example when no column header was set.
 		 */
 		private void applyVisible(final Component component, final boolean value) {
 			
 			if (component != null) {
 				
 				component.setVisible(value);
 			
 			}
 			
 		}
 		
 		public void stopEditing() {
 		
 			if (component instanceof EditingComponent) {
 			
 				((EditingComponent) component).stopEditing();
 			
 			} else if (component instanceof JTable) {
 			
 				final TableCellEditor cellEditor = ((JTable) component).getCellEditor();
 				
 				if (cellEditor != null) {
 				
 					cellEditor.stopCellEditing();
 				
 				}
 			
 			}
 		
 		}
 		
 	}

}
