package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/** Renderer that presents an EnumerationSet object. */
public class EnumerationSetRenderer extends HighlightRenderer
{
	// ----- Member data --------------------------------------------------------------------------
	/** The panel used as the return value.  It has only one object: a row of labels. */
	final private JPanel panel;

	/** The horizontal spacing between objects. */
	final private int    spacing;

	/** The number of cells these are supposed to fill. */
	final private int    cellCount;

	/** The fixed size of the image cells. */
	final private Dimension cellSize;

	/** The border for a normal cell. */
	final private Border normalBorder;
	
	/** The line border used when the cell has the focus. */
	final private Border selectedBorder;

	// ----- Constructors -------------------------------------------------------------------------

	/** Create the renderer. */
	public EnumerationSetRenderer(final Dimension imageSize, final int cellCount, final int topSpacing, final int bottomSpacing, final int leftSpacing, final int rightSpacing, final int spacing)
	{
		// One panel is reused for every cell, so each render call starts by emptying it.
		this.panel          = new JPanel();
		this.cellSize       = imageSize;
		this.spacing        = spacing;
		this.cellCount      = cellCount;
		this.normalBorder   = BorderFactory.createEmptyBorder(topSpacing, leftSpacing, bottomSpacing, rightSpacing);
		// A 1-pixel line plus an empty border one pixel smaller keeps the focused insets equal to
		// the normal ones. Math.max stops a spacing of 0 from going negative.
		this.selectedBorder = 
		    BorderFactory.createCompoundBorder(
		    		BorderFactory.createLineBorder(ColorPalette.getColor("PrimaryTwo"), 1),
		    		BorderFactory.createEmptyBorder( // Make sure that the sizes are OK.
		    				Math.max(0, topSpacing - 1),
		    				Math.max(0, leftSpacing - 1),
		    				Math.max(0, bottomSpacing - 1),
		    				Math.max(0, rightSpacing - 1)));
		this.panel.setLayout(new BoxLayout(this.panel, BoxLayout.X_AXIS));
		this.panel.setBorder(this.normalBorder);
	}

	// ----- Rendering ----------------------------------------------------------------------------
	
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
    {
		// - Empty the panel.
		this.panel.removeAll();

		// - Cast the value to the correct type.
		final Displayable[] dvalues    = (Displayable[])value;
		
		// - Allocate image and text values.
		int imageCount = 0;
		
		// value must be a Displayable[] or null, or the cast above throws. Null and empty arrays
		// give no tooltip.
		if(dvalues != null && dvalues.length > 0)
		{
			// - Allocate an html builder.
			final HtmlBuilder sb = new HtmlBuilder();
			sb.startDocument();
			sb.startTable();
			
			// - Get index of last element in values array.
			final int last = dvalues.length - 1;
			
    		// - Run through values and add them to the panel.
    		for(int i = 0; i < dvalues.length; i++)
    		{
    			// Null entries still count and occupy a slot with an empty label.
    			imageCount++;
    			// Each tooltip row is an image tag, a spacer cell of width 20, and the entry's
    			// tooltip text.
    			sb.addRow(createCellValues(dvalues[i], i == last, isSelected, table, row, sb));
    		}
			sb.endTable();
			sb.endDocument();
			
			// - Assign the tooltip to the panel.
			this.panel.setToolTipText(sb.toHtml());
		}
		else
		{
			// - Assign no tooltip.
			this.panel.setToolTipText(null);
		}

		// - Add blank entries if relevant.
		addBlankCells(imageCount);
		
		// - Respect selection.
		this.panel.setBackground(getBackground(isSelected, table, row));
    	
		// - Respect highlighting.
		if(hasFocus)
    		this.panel.setBorder(this.selectedBorder);
    	else
    		this.panel.setBorder(this.normalBorder);
		
		// Built from the same array and padded with "Blank" up to cellCount, matching the visible
		// cells.
		this.panel.getAccessibleContext().setAccessibleDescription(describeValue(value, this.cellCount));
		
		// - Return the return value.
		return this.panel;
    }

    /**
     * Selected rows use the table's selection color; other rows use the row background from the
     * superclass.
     */
    private Color getBackground(final boolean isSelected, final JTable table, final int row)
    {
    	Color ret = null;
    	
    	if(isSelected)
    	{
    		ret = table.getSelectionBackground();
    	}
    	else
    	{
    		ret = getRowBackground(row, table);
    	}
    	
    	return ret; 
    }

    /**
     * Pads with transparent panels of cellSize so the row keeps a constant width. Example:
     * cellCount 4 with 3 values adds one blank. With more values than cellCount, nothing is added.
     */
    private void addBlankCells(final int imageCount)
    {
    	// - Add blank entries if relevant.
    	for( int i = imageCount; i < this.cellCount; i++)
    	{
    		final JPanel nullLabel = new JPanel();
    		nullLabel.setOpaque(false);
    		nullLabel.setPreferredSize(this.cellSize);
    		this.panel.add(nullLabel);
    	}
    }

    /** Create the array that describes a cell. */
	private String[] createCellValues(final Displayable dval, final boolean isLast, final boolean isSelected, final JTable table, final int row, final HtmlBuilder sb)
    {
    	String imtext = "";
    	
    	// - Allocate a new label.
    	final JLabel label = new JLabel();
    	
    	label.setOpaque(true);
    	label.setVerticalAlignment(SwingConstants.CENTER);
    	
    	// - Add label contents IF dval is not null.
    	if( dval != null)
    	{        
    		label.setIcon(createIcon(dval, table));
    		imtext = dval.getTooltip();
    	}

    	label.setBackground(getBackground(isSelected, table, row));
    	this.panel.add( label );
    	
    	addSpacer(isLast);
    	
    	// The label text is an image tag only for ImageIcon icons; otherwise that cell is empty.
    	return new String[]{HtmlBuilder.cell(getLabelText(dval)), HtmlBuilder.spacerCell(20), HtmlBuilder.cell(imtext)};
    }
    
    private Icon createIcon(final Displayable dval, final JTable table)
    {
		// Called only for non-null entries. Setting the table as observer lets animated images
		// repaint the table.
		ImageIcon imageIcon = new ImageIcon (dval.getIcon().getImage());        				
		imageIcon.setImageObserver(table);
		return imageIcon;
    }
    
    private String getLabelText(final Displayable dval)
    {
    	String text = "";
    	
    	if (dval != null && dval.getIcon() instanceof ImageIcon)
    	{
    		text = HtmlBuilder.imageTagFor(dval.getKey());        				
    	}
    	
    	return text;
    }

    /** Add a spacer object between cell contents. */
    private void addSpacer(final boolean isLast)
    {
    	// Spacers go only between labels, so n labels get n-1 spacers. Blank padding cells get
    	// none.
    	if(!isLast)
		{
    		this.panel.add(Box.createRigidArea(new Dimension(this.spacing, 0)));
    	}
    }

    /** Return a description for the value, somewhat similar to toString. */
	public static final String describeValue(final Object value, final int count)
    {
    	// Example: entries labelled A and null with count 3 give "EnumerationSet A Blank Blank ",
    	// with a trailing space.
    	String ret = "EnumerationSet ";

		// - Cast the value to the correct type.
		final Displayable[] dvalues    = (Displayable[])value;
		
		// - Allocate image and text values.
		int imageCount = 0;
		
		if(dvalues != null && dvalues.length > 0)
		{
    		// - Run through values and add their labels.
    		for(int i = 0; i < dvalues.length; i++)
    		{
    			imageCount++;
    			ret = ret + (dvalues[i] == null ? "Blank" : dvalues[i].getLabel()) + " ";
    		}
		}
		
		for( int i = imageCount; i < count; i++)
    	{
			ret = ret + "Blank ";
    	}
		
    	return ret;
    }
}
