/*
 * Draws a link's physical locations as a two-row table cell, each row holding a caption label and
 * an icon label. One panel instance serves every cell. getTableCellRendererComponent reads the
 * primary and secondary routes and the communication mode from the value. It calls updateLabels to
 * set the captions and hide the second row for non-protected links, then sets the icons. Last it
 * applies the table's font, the selection background and a focus border, and returns itself.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * LinkPhysicalLocationsRenderer renders the physical locations of a link in a
 * table.
 */
public class LinkPhysicalLocationsRenderer extends JPanel
	implements TableCellRenderer
{

	/*************************************************************************
	 * Creation
	 ***********/

	/**
	 * Create a <tt>LinkPhysicalLocationsRenderer</tt>.
	 */
	public LinkPhysicalLocationsRenderer()
	{
		// init transparent icon
		topIconLabel.setIcon(IconLoader.loadIcon(this, "transparent24.gif"));
		// The widget fields are declared further down, but their initializers run before this
		// constructor body, so the labels already exist here.
		bottomIconLabel.setIcon(IconLoader.loadIcon(this, "transparent24.gif"));

		setLayout(new GridBagLayout());

		// A 2x2 grid: captions in column 0 take all spare width (weightx 1, horizontal fill), and
		// icons in column 1 keep their own size, anchored east. The top row's bottom insets of 6
		// and 5 space the two rows apart.
		add(topLabel, new GridBagConstraints(
			0, 0, 1, 1, 1, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 3, 6, 12), 0, 0));
		add(topIconLabel, new GridBagConstraints(
			1, 0, 1, 1, 0, 0,
			GridBagConstraints.EAST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 3), 0, 0));
		add(bottomLabel, new GridBagConstraints(
			0, 1, 1, 1, 1, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 3, 0, 12), 0, 0));
		add(bottomIconLabel, new GridBagConstraints(
			1, 1, 1, 1, 0, 0,
			GridBagConstraints.EAST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 3), 0, 0));

	} // </constructor>

	/*************************************************************************
	 * Implementation
	 ***********/

	/*************************************************************************
	 * getTableCellRendererComponent
	 ***********/
	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		// render the value as a link
		if(value instanceof ConfigurableInterface)
		{
			ConfigurableInterface link = (ConfigurableInterface)value;

			PhysicalLocation primaryLoc;
			PhysicalLocation secondaryLoc;

			primaryLoc = link.getPrimaryRoute();
			secondaryLoc = link.getSecondaryRoute();
			// Only the primary route is asserted, because the secondary one is read only for modes
			// other than nonProtected.
			assert primaryLoc != null;

			CommunicationMode mode = link.getCommunicationMode();

			updateLabels(mode);

			if(mode == CommunicationMode.nonProtected)
			{
				topIconLabel.setIcon(LocationIcons.iconFor(new PhysicalLocation[]
				{ primaryLoc }));
				// The icon must be cleared because the same panel may last have drawn a protected
				// link. updateLabels has already hidden this row.
				bottomIconLabel.setIcon(null);
			}
			else
			{
				topIconLabel.setIcon(LocationIcons.iconFor(new PhysicalLocation[]
				{ primaryLoc }));
				// For every mode other than nonProtected, each row gets an icon built from a
				// one-element array holding its own route.
				bottomIconLabel.setIcon(LocationIcons.iconFor(new PhysicalLocation[]
				{ secondaryLoc }));
			}

		}
		else
		{
			assert false : value;
		}

		// For example, a null value gives the description "LinkPhysicalLocationsRenderer null",
		// because StringBuffer.append writes null objects as "null".
		getAccessibleContext().setAccessibleDescription(describeValue(value));

		// The font is copied on every call, so captions follow the table's current font.
		topLabel.setFont(table.getFont());
		bottomLabel.setFont(table.getFont());

		// update background based on selection status
		if(isSelected)
		{
			// Swing renderers are reused from cell to cell, so the background is set on every
			// call, never left over.
			setBackground(table.getSelectionBackground());
		}
		else
		{
			setBackground(table.getBackground());
		}

		// update border
		if(hasFocus)
		{
			// Both borders are 1 pixel on every side, so gaining or losing focus changes only the
			// colour, not where the contents sit.
			setBorder(selectedBorder);
		}
		else
		{
			setBorder(emptyBorder);

		} // </else> no-focus

		// return ourself as the renderer
		return this;

	} // </function>

	/*************************************************************************
	 * updateLabels
	 ***********/
	private void updateLabels(CommunicationMode aMode)
	{
		// compute
		boolean isProtected = aMode != CommunicationMode.nonProtected;

		// change labels
		if(isProtected)
		{
			// advise by names
			topLabel.setText(aMode.getPrimaryName()
				+ ":");
			// A protected link's captions are the mode's own primary and secondary names, each
			// with a colon appended.
			bottomLabel.setText(aMode.getSecondaryName()
				+ ":");
		}
		else
		{
			// just advise location
			topLabel.setText("Location:");
			// The bottom text is set even though the row is hidden just below, so the text is
			// never stale from an earlier protected cell.
			bottomLabel.setText("Location:");
		}

		// adjust secondary visibility
		bottomLabel.setVisible(isProtected);
		// The same flag drives captions and visibility, so a reused panel shows the second row
		// again when a protected link follows a non-protected one.
		bottomIconLabel.setVisible(isProtected);
	} // </function>

	/*************************************************************************
	 * describeValue
	 ***********/
	public static final String describeValue(Object aValue)
	{
		// Public and static, so other code can build the same description string without a
		// renderer instance.
		final StringBuffer buffer = new StringBuffer();
		buffer.append("LinkPhysicalLocationsRenderer");
		buffer.append(" ");
		buffer.append(aValue);
		return buffer.toString();
	}

	/*************************************************************************
	 * Widgets
	 ***********/

	// labels
	private final JLabel topLabel = new JLabel();
	private final JLabel bottomLabel = new JLabel();
	private final JLabel topIconLabel = new JLabel();
	private final JLabel bottomIconLabel = new JLabel();

	// borders
	private final Border selectedBorder = BorderFactory.createLineBorder(
		ColorPalette.getColor("PrimaryTwo"), 1);
	/**
	 * Kept at the same 1-pixel width as selectedBorder, which keeps the cell layout fixed when
	 * focus moves.
	 */
	private final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

} // </class>
