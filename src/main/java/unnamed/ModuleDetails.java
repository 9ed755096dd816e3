/*
 * Holds a module's part number, serial number, time in service and card type, all fixed at
 * construction, and renders them as one HTML table cell. renderHtml picks one of two layouts by
 * checking the part number, and the full layout turns the seconds count into readable text through
 * formatDuration.
 */
package unnamed;

/**
 * Contains immutable information used to identify a module.
 */
public class ModuleDetails {
    /**
     * Never null; the constructor checks both of these and the module.
     */
    private final String partNumber, serialNumber;
    /**
     * Seconds, zero or more, checked in the constructor.
     */
    private final long timeInService;
    private final CardType module;

    /**
     * @param partNumber
     * @param serialNumber
     * @param timeInService the time in service, in seconds, of the entity.
     * @param module
     * @throws NullPointerException     if any arguments are <code>null</code>.
     * @throws IllegalArgumentException if uptime is below zero.
     */
    public ModuleDetails(String partNumber, String serialNumber,
                         long timeInService, CardType module) {
        Assertions2.requireNonNull(partNumber, serialNumber, module);

        // A negative time would otherwise produce negative counts in formatDuration.
        if (timeInService < 0)
            throw new IllegalArgumentException();

        this.partNumber = partNumber;
        this.serialNumber = serialNumber;
        this.timeInService = timeInService;
        this.module = module;
    }

    /**
     * @param htmlRenderer
     */
    public void renderHtml(HtmlBuilder htmlRenderer) {
        // A part number of exactly "----" gets the short layout: the icon, the tooltip title and a
        // "Plug-in not available." row, in place of the part, serial and time rows.
        if (!partNumber.equals("----")) {
            // The icon description becomes the image source and the tooltip the bold title; each
            // of the three field rows pairs a label cell with its value cell, separated by a 30
            // pixel spacer, and the values are inserted as they are.
            StringBuffer html =
                    new StringBuffer("<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\">").append("<tr align=\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\">").append("<img valign=\"bottom\" src=\"").append(module.getIcon().getDescription()).append("\"></td>").append("<td>&nbsp</td>").append("<td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>").append(module.getTooltip()).append("</b></font></td>").append("<td>&nbsp</td>").append("</tr>").append("<tr align =\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>").append("<td>&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp ").append("Part Number:").append("</font></td>").append("<td width=\"30px\">&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">").append(partNumber).append("</font></td>").append("</tr>").append("<tr align =\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>").append("<td>&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp ").append("Serial Number:").append("</font></td>").append("<td width=\"30px\">&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">").append(serialNumber).append("</font></td>").append("</tr>").append("<tr align =\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>").append("<td>&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp ").append("Time in service:").append("</font></td>").append("<td width=\"30px\">&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">").append(formatDuration(timeInService)).append("</font></td>").append("</tr>").append("</table>");
            // The whole table goes in as a single cell.
            htmlRenderer.addCells(new String[]{html.toString()});
        } else {
            StringBuffer html =
                    new StringBuffer("<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\">").append("<tr align=\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\">").append("<img valign=\"bottom\" src=\"").append(module.getIcon().getDescription()).append("\"></td>").append("<td>&nbsp</td>").append("<td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>").append(module.getTooltip()).append("</b></font></td>").append("<td>&nbsp</td>").append("</tr>").append("<tr align =\"left\">").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>").append("<td>&nbsp</td>").append("<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp ").append("Plug-in not available.").append("</font></td>").append("</tr>").append("</table>");
            htmlRenderer.addCells(new String[]{html.toString()});
        }
    }

    /**
     * @param seconds
     *
     * @return the duration as years, days and hours
     */
    private String formatDuration(long seconds) {
        // A year counts as 365 days (31,536,000 seconds) and a day as 86,400 seconds; leftover
        // minutes and seconds are dropped.
        String timeFmt = "";
        // Example: 31,726,800 seconds gives years 1; the remaining 190,800 give days 2; the
        // remaining 18,000 give hours 5, producing "1 year, 2 days, 5 hours".
        long years = seconds / 365 / 24 / 3600;
        long days =
                (seconds - (years * 365 * 24 * 3600)) / 24 / (3600);
        long hours =
                (seconds - (years * 365 * 24 * 3600) - (days * 24 *
                        3600)) / (3600);

        String year = "";

        if (years > 1)
            year = new StringBuffer().append(years).append(" years").toString();
        else if (years == 1)
            year = new StringBuffer().append(years).append(" year").toString();

        String day = "";

        // Days are shown when non-zero, and as "0 days" when there is at least one year, so
        // 31,536,000 seconds reads "1 year, 0 days, 0 hours"; with no years and no days the day
        // part is left out.
        if (days > 1)
            day = new StringBuffer().append(days).append(" days").toString();
        else if (days == 1)
            day = new StringBuffer().append(days).append(" day").toString();
        else if (years != 0)
            day = "0 days";

        String hour = "";

        // Seconds are never negative here, so hours is at least zero and the hour part is always
        // set: 59 seconds gives "0 hours" and 3,600 seconds gives "1 hour".
        if (hours > 1)
            hour = new StringBuffer().append(hours).append(" hours").toString();
        else if (hours == 1)
            hour = new StringBuffer().append(hours).append(" hour").toString();
        else if (hours == 0)
            hour = new StringBuffer().append(hours).append(" hours").toString();

        // The year and day parts each carry a trailing comma and space, and the hour part always
        // ends the string.
        if (!year.equals(""))
            timeFmt = new StringBuffer().append(timeFmt).append(year).append(", ").toString();

        if (!day.equals(""))
            timeFmt = new StringBuffer().append(timeFmt).append(day).append(", ").toString();

        return new StringBuffer().append(timeFmt).append(hour).toString();
    }
}
