package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The cell renderer required to show status to the user.
 * 
 */
public class CircuitTreeRenderer extends DefaultTreeCellRenderer {
 
    /**
     * Used for generating formatted HTML text.
     */
    private HtmlBuilder html = new HtmlBuilder();
    
    /**
     * Icons for the circuit nodes.
     */
    private final ImageIcon allocatedIcon;
    private final ImageIcon allocatedSingleIcon;
    private final ImageIcon unallocatedIcon;
    private final ImageIcon unallocatedSingleIcon;
    private final ImageIcon incorrectAllocatedSingleIcon;
    private final ImageIcon incorrectAllocatedIcon;
    private final ImageIcon ringPassThroughIcon;
    private final ImageIcon ringPassThroughSingleIcon;
    private final ImageIcon ringDropInsertIcon;
    private final ImageIcon ringDropInsertSingleIcon;
    
    /**
     * Contains a sharable tooltip text.
     */
    private String tooltip;

    /**
     * Icons are looked up by bare name through the class loader, so each GIF must sit at the root
     * of the classpath.
     */
    public CircuitTreeRenderer()
    {
        // Load the icons.
        ClassLoader loader = this.getClass().getClassLoader();
        
        this.allocatedIcon = new ImageIcon(loader.getResource("allocatedCircuit.gif"));
        this.incorrectAllocatedIcon = new ImageIcon(loader.getResource("incorrectAllocatedCircuit.gif"));
        this.allocatedSingleIcon = new ImageIcon(loader.getResource("allocatedSingleCircuit.gif"));
        this.incorrectAllocatedSingleIcon = new ImageIcon(loader.getResource("incorrectAllocatedSingleCircuit.gif"));
        this.unallocatedIcon = new ImageIcon(loader.getResource("unallocatedCircuit.gif"));
        this.unallocatedSingleIcon = new ImageIcon(loader.getResource("unallocatedSingleCircuit.gif"));
        
        this.ringPassThroughIcon = new ImageIcon(loader.getResource("ringPassThroughCircuit.gif"));
        this. ringPassThroughSingleIcon = new ImageIcon(loader.getResource("ringPassThroughSingleCircuit.gif"));
        
        this.ringDropInsertIcon = new ImageIcon(loader.getResource("ringDropInsertCircuit.gif"));
        this.ringDropInsertSingleIcon = new ImageIcon(loader.getResource("ringDropInsertSingleCircuit.gif"));
    }


    /**
     * Overridden to configure the renderer appropriately for format the appropriate feedback
     * text to the user depending on the input value.
     */
    public Component getTreeCellRendererComponent(
                        JTree tree, 
                        Object value,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus)
    {
        // The superclass call comes first because it resets text, icon and colours for the
        // selection state. That way the red foreground set below never carries over to the next
        // row.
        super.getTreeCellRendererComponent(tree, value, sel,expanded, leaf, row,hasFocus);
       
        // One component renders every row, so the tooltip is cleared here. A value of none of the
        // handled types gets an empty tooltip.
        this.tooltip = "";
        
        if (value instanceof CircuitNode) {
            CircuitNode circuitNode = (CircuitNode)value;
            
            // Allocated circuits.
            if (!circuitNode.isValid()) {
                // In this branch isValid() is false, which marks an allocated node; getModel() is
                // only read for such nodes.
                PortInfo portInfo = circuitNode.getModel();
               
                this.html.clear();
                this.html.startDocument();
                this.html.startTable();
                // Four cells in one row: child count, circuit description, port icon and port
                // label. With 3 children and a port count of 4, the first two cells read "3 " and
                // "4 circuits to ".
                this.html.addRow(new String[]{
                        this.html.cell(circuitNode.childCount() + "&nbsp;"),
                        this.html.cell(describeCircuits(circuitNode) + "&nbsp;to&nbsp;"),
                        this.html.cell(this.html.imageTag(portInfo.getDescriptor().getIcon())),
                        this.html.cell("&nbsp;" + portInfo.getLabel()) });
                this.html.endTable();
                this.html.endDocument();
                
                // Validate the node.
                ValidityCheckResult result = circuitNode.validate(circuitNode);
                
                // Validation only changes icon, colour and tooltip; the HTML text built above is
                // shown either way.
                if (!result.isValid()) {
                    this.setIcon(this.incorrectAllocatedIcon);
                    this.setForeground(Color.RED);
                    // An invalid result is expected to carry at least one message; only the first
                    // becomes the tooltip.
                    this.tooltip = result.getMessages()[0];
                }
                else {
                    this.applyIcon(circuitNode);
                    this.tooltip = "Allocated circuits";
                }
                
                // Render the text.
                this.setText(this.html.toHtml());
            }
            else {
                // Unallocated nodes get a single paragraph at font size 3 instead of a table, with
                // no port icon or label.
                this.html.clear();
                this.html.startDocument();
                this.html.addCells(new String[]{
                        this.html.paragraphStart(),
                        this.html.fontText(circuitNode.childCount() + "&nbsp;", false, false, 3),
                        this.html.fontText(describeCircuits(circuitNode),false, false, 3),
                        this.html.paragraphEnd()});
                this.html.endDocument();
                
                // Render the text.
                this.setText(this.html.toHtml());
                
                this.applyIcon(circuitNode);
                this.tooltip = "Unallocated circuits";
            }
        }
        else if (value instanceof ModelTreeNode) {
            
            ModelTreeNode treeNode = (ModelTreeNode)value;
            
            // The label is shown in single quotes.
            this.setText("'" + treeNode.getLabel() + "'");
            
            ValidityCheckResult result = treeNode.validate(treeNode);
            
            if (!result.isValid()) {
                this.setIcon(this.incorrectAllocatedSingleIcon);
                this.setForeground(Color.RED);
                this.tooltip = result.getMessages()[0];
            }
            else {
                this.setIcon(this.allocatedSingleIcon);           
                this.tooltip = "Click or F2 to edit";
            }
        }
        else if (value instanceof SortableTreeNode) {
            SortableTreeNode placeholderNode = (SortableTreeNode)value;
            
            // The text comes from toString() while the tooltip comes from getLabel().
            this.setText(placeholderNode.toString());
            this.setIcon(this.unallocatedSingleIcon);
            
            this.tooltip = placeholderNode.getLabel();
        }
        
        // Apply one tooltip for each node.
        this.setToolTipText(this.tooltip);
        // The accessible description comes from describe(), not from the tooltip set above, so the
        // two can differ.
        this.getAccessibleContext().setAccessibleDescription(describe(value));
        
        // The same component is returned for every cell, which is why every call sets text, icon
        // and tooltip afresh.
        return this;
    }
    
    /**
     * Utility method for describing the content of a node. This is used both for accessibility
     * and user interface custom tooltips.
     * 
     * @param maybeNode
     * Some object that may represent a tree node.
     * 
     * @return
     * A string description.
     */
    public static String describe(Object maybeNode) {
        // Values of any other type are described as an empty string.
        String text = "";
        
        if (maybeNode instanceof CircuitNode) {
            CircuitNode circuitNode = (CircuitNode)maybeNode;
            
            if (!circuitNode.isValid()) {
                PortInfo protection = circuitNode.getModel();
                text = "Allocated circuits: " + protection.getLabel();
            }
            else 
                text = "Unallocated circuits";
        }
        else if (maybeNode instanceof ModelTreeNode) {
            ModelTreeNode treeNode = (ModelTreeNode)maybeNode;
                
            text = "Allocated circuit: " + treeNode.getLabel();
        }
        else if (maybeNode instanceof UnallocatedPortNode) {
            UnallocatedPortNode unallocatedPortNode = (UnallocatedPortNode)maybeNode;
            
            text = "Unallocated circuit: Port " + unallocatedPortNode.getIndex();    
        }
        
        return text;
    }

    /**
     * Returns a straight description for the type of circuits underneath any valid associated protection
     * of a given circuit node.
     * 
     * @param circuitNode
     * This non-null node is used to generate a specific description related to circuits only.
     * 
     * @return
     * Returns a non-null circuit specific string.
     */
    private static String describeCircuits(CircuitNode circuitNode) {

        // There are four outcomes. Valid nodes are pass-through ring or unallocated; allocated
        // nodes are drop-and-insert ring or show the model's port count.
        String result = "";
        
        if (circuitNode.isValid()) {
            if (isRingCircuit(circuitNode))
                result = "pass through ring circuits";
            else
                result = "circuits unallocated";
        }
        else {
            if (isRingCircuit(circuitNode))
                result = "drop and insert ring circuits";
            else
                result = circuitNode.getModel().getPortCount() + " circuits";
        }
        
        return result;
    }
    
    /**
     * A utility method to determine is some circuit node is a ring circuit.
     * 
     * @param circuitNode
     * This is a constructed node that may generate a drop and insert model type.
     * 
     * @return 
     * If this method returns true then the given circuit node checks as a ring circuit.
     */
    private static boolean isRingCircuit(CircuitNode circuitNode) {
        // The model is checked only for allocated nodes; the && short-circuits, so getModel() is
        // never called on a valid node.
        return 
            // The circuit is a ring circuit.
            circuitNode.getCircuit().getConnectionType().equals(ConnectionType.RING) ||
            
            // The allocated model is a ring circuit.
            (!circuitNode.isValid() && circuitNode.getModel().getConnectionType().equals(ConnectionType.RING));
    }

    /**
     * A utility method to apply either a small or large icon or drop and insert icon to a circuit node.
     * 
     * @param circuitNode
     * This is a non-null circuit node describing the circuit being rendered.
     */
    private void applyIcon(CircuitNode circuitNode) {
        // This uses the same valid/ring split as describeCircuits, so icon and text always agree.
        if (circuitNode.isValid()) {
            if (isRingCircuit(circuitNode))
                this.setIcon(this.ringPassThroughIcon);
            else
                this.setIcon(this.unallocatedIcon);
        }
        else {
            if (isRingCircuit(circuitNode))
                this.setIcon(this.ringDropInsertIcon);
            else
                this.setIcon(this.allocatedIcon); 
        }       
    }
}
