/*
 * Renders a ClampedRange from the data model as HTML text and as a small bar graph. The text
 * methods fill the inherited table builder, clearing it first each time, with rows for the upper
 * value, the value and the mean, formatted by the range's own DecimalFormat. getRslGraph converts
 * the range to fractions of its minimum-to-maximum span and hands them to one RslGraph instance.
 * That instance maps the fractions to pixel rows and paints grid lines, a filled band and an
 * optional highlight overlay.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

public class RslDisplay extends DetailItem
{
    /**
     * A single graph reused by every getRslGraph call; each call overwrites its range and binds it
     * again.
     */
    private final RslGraph graph = new RslGraph();

    public RslDisplay()
    {
    }

    public String formatRslLines(ClampedRange range, String rsl)
    {
        // The table builder is shared state, so it is cleared before use. Only the key "rsl"
        // produces rows; any other key returns an empty table.
        getTableBuilder().clear();
        getTableBuilder().startTable();
        DecimalFormat df = range.getFormat();
        if (rsl.equals("rsl"))
        {
            getTableBuilder().addRow(new String[] {
                HtmlBuilder.cellWithSize("Highest Value: ", 2),
                    HtmlBuilder.spacerCell(15),
                    HtmlBuilder.cellWithSize(df.format(range.getUpperValue()), 2)
                    });
            getTableBuilder().addRow(new String[] {
                HtmlBuilder.cellWithSize("Lowest Value : ", 2),
                    HtmlBuilder.spacerCell(15),
                    HtmlBuilder.cellWithSize(df.format(range.getValue()), 2)
                    });
            getTableBuilder().addRow(new String[] {
                HtmlBuilder.cellWithSize("Average Value: ", 2),
                    HtmlBuilder.spacerCell(15),
                    HtmlBuilder.cellWithSize(df.format(range.getMean()), 2)
                    });
        }
        getTableBuilder().endTable();
        return getTableBuilder().toHtml();
    }

    public String getHtml(String rsl)
    {
        // The data model value for this key must be a ClampedRange, or the cast fails.
        ClampedRange range = (ClampedRange) getDataModel().getValue(rsl);
        return new StringBuffer()
            .append("<html>")
            .append(getHeaderHtml())
            .append(formatRslLines(range, rsl))
            .append("</html>")
            .toString();
    }

    public String getHighlightedRslHtml()
    {
        // Always reads the rsl key, uses size 3 instead of 2, colors the first and last rows with
        // the Highlight palette color, and adds a one-pixel spacer row after the header.
        ClampedRange range = (ClampedRange) getDataModel().getValue("rsl");
        Color highlightColor = ColorPalette.getColor("Highlight");

        String header = new StringBuffer()
            .append("<html>")
            .append(getHeaderHtml())
                .append("<tr><td height = 1></td></tr>")
                .toString();

        getTableBuilder().clear();
        getTableBuilder().startTable();
        DecimalFormat df = range.getFormat();
        getTableBuilder().addColoredRow(new String[] {
            HtmlBuilder.cellWithSize("Highest Value: ", 3),
                HtmlBuilder.spacerCell(15),
                HtmlBuilder.cellWithSize(df.format(range.getUpperValue()), 3)
                }, highlightColor);
        getTableBuilder().addRow(new String[] {
            HtmlBuilder.cellWithSize("Lowest Value : ", 3),
                HtmlBuilder.spacerCell(15),
                HtmlBuilder.cellWithSize(df.format(range.getValue()), 3)
                });
        getTableBuilder().addColoredRow(new String[] {
            HtmlBuilder.cellWithSize("Average Value: ", 3),
                HtmlBuilder.spacerCell(15),
                HtmlBuilder.cellWithSize(df.format(range.getMean()), 3)
                }, highlightColor);
        getTableBuilder().endTable();
        return new StringBuffer()
            .append(header)
            .append(getTableBuilder().toHtml())
            .append("</html>")
            .toString();
    }

    public GraphPanel getRslGraph(String rsl)
    {
        // Lower and upper come already normalized from the range, while the threshold and step are
        // computed from minimum and maximum. Example: minimum -90, maximum -10 and upper limit -30
        // give threshold 60 / 80 = 0.75 and step 20 / 80 = 0.25, so grid lines fall at every
        // quarter.
        ClampedRange rslRecord = (ClampedRange) getDataModel().getValue(rsl);
        graph.setRslRange(
                          rslRecord.getNormalizedValue(),
                          rslRecord.getNormalizedUpperValue(),
                          (rslRecord.getUpperLimit() - rslRecord.getMinimum())
                              / (rslRecord.getMaximum() - rslRecord.getMinimum()),
                          Math.abs(20.0 / (rslRecord.getMaximum() - rslRecord.getMinimum())));
        graph.bind(this, rsl);
        return graph;
    }

    private static class RslGraph extends GraphPanel
    {
        private final Rectangle2D.Double rslArea = new Rectangle2D.Double();
        private final Line2D.Double midLine = new Line2D.Double();
        private final Rectangle2D.Double rangeArea = new Rectangle2D.Double();

        private Color blackColor = ColorPalette.getColor("Black");
        private Color primaryColor = ColorPalette.getColor("PrimaryOne");
        private Color secondaryColor = ColorPalette.getColor("PrimaryTwo");
        private Color tertiaryColor = ColorPalette.getColor("PrimaryThree");

        private double lowerBound = 0.0;
        private double upperBound = 0.0;
        private double thresholdBound = 0.0;
        private double step = 0.0;

        public RslGraph()
        {
        }

        public void setSize(int width, int height)
        {
            // Geometry depends on size, so it is recomputed only when the size actually changes.
            if ((width != getSize().width) || (height != getSize().height))
            {
                super.setSize(width, height);
                updateGeometry();
            }
        }

        public void setRslRange(
                                double lb,
                                double ub,
                                double tb,
                                double step)
        {
            // An upper fraction outside 0 to 1, a threshold outside 0 to 1, or an upper above the
            // threshold resets all three to 0 and the step to 0.25. The lower fraction is not
            // range-checked.
            if ((ub < 0.0) ||
                (ub > 1.0) ||
                (tb < 0.0) ||
                (tb > 1.0) ||
                (ub > tb))
            {
                lb = 0.0;
                ub = 0.0;
                tb = 0.0;
                step = 0.25;
            }

            lowerBound = lb;
            upperBound = ub;
            thresholdBound = tb;
            this.step = step;
            updateGeometry();
        }

        private void updateGeometry()
        {
            // Fractions count up from the bottom: row = height - fraction * height. Example: a
            // 102-pixel panel gives a 100-pixel area; upper 0.4 maps to row 60 and threshold 0.75
            // to row 25, so the band spans rows 25 to 60 with height 35.
            int width = getSize().width;
            int height = getSize().height;

            // Reserves two pixels at the bottom, below the plotting area.
            int baseAlignmentLabelHeight = 2;

            rslArea.setRect(0, 0, width, height - baseAlignmentLabelHeight);

            int lbLoc = (int) (rslArea.getHeight() - (lowerBound * rslArea.getHeight()));
            int ubLoc = (int) (rslArea.getHeight() - (upperBound * rslArea.getHeight()));
            int tbLoc = (int) (rslArea.getHeight() - (thresholdBound * rslArea.getHeight()));

            midLine.setLine(0, lbLoc, rslArea.getWidth(), lbLoc);
            rangeArea.setRect(0, tbLoc, rslArea.getWidth(), ubLoc - tbLoc);
        }

        public void paintComponent(Graphics g)
        {
            Graphics2D g2d = (Graphics2D) (g);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

            // Draw lines
            g2d.setColor(tertiaryColor);
            // Grid lines run down from the top in step-sized fractions; the loop ends only for a
            // positive step.
            for (double y = 0.0; y < 1.0; y += step)
            {
                int yLoc = (int) (y * rslArea.getHeight());
                g2d.drawLine(0, yLoc, (int) rslArea.getWidth(), yLoc);
            }
            // Bottom line
            g2d.drawLine(0, (int) rslArea.getHeight() - 1, (int) rslArea.getWidth(), (int) rslArea.getHeight() - 1);

            // Draw range area
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
            // The 0.6 alpha composite set just above stays in force for both the fill and the
            // black outline.
            g2d.setColor(primaryColor);
            g2d.fill(rangeArea);
            g2d.setColor(blackColor);
            g2d.draw(rangeArea);

            // Shade the whole area when highlighted
            if (isHighlighted())
            {
                // Applied after the band, so the highlight tints the band and the grid alike.
                g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
                g2d.setColor(secondaryColor);
                g2d.fill(rslArea);
            }
        }

        public String describe()
        {
            // Lists lower, upper, threshold and step, in that order.
            return new StringBuffer()
                .append("RSL [")
                .append(lowerBound)
                .append(" ")
                .append(upperBound)
                .append(" ")
                .append(thresholdBound)
                .append(" ")
                .append(step)
                .append("]")
                .toString();
        }
    }
}
