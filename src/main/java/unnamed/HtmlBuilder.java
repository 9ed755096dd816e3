/*
 * Builds an HTML fragment in a buffer through instance calls. Static helpers return standalone tag
 * strings, such as cells, fonts, images and breaks, which callers pass to addRow, addColoredRow or
 * addCells. A typical sequence is startDocument, startTable, addRow several times, endTable,
 * endDocument, then toHtml. Nothing checks that the start and end calls are balanced. Text and
 * attributes are inserted as given, so any markup they hold goes straight into the output.
 */
package unnamed;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
   Utility for building multiline html labels; not all HTML operations are exposed, just
   the ones needed thus far.
   <p>
   Methods that exclusively create fixed strings (e.g., lineBreak()) are static.
 **/
public class HtmlBuilder {
   private StringBuffer stringBuffer = new StringBuffer();

   public String toHtml() {
      return stringBuffer.toString();
   }

   /**
    * Empties the buffer so the same builder can be reused; toHtml then returns an empty string
    * until more is appended.
    */
   public void clear() {
      stringBuffer.delete(0, stringBuffer.length());
   }

   public void startDocument() {
      stringBuffer.append("<html><body>");
   }

   public void endDocument() {
      stringBuffer.append("</body></html>");
   }


   /**
    * The default table is left-aligned, with no cell padding or spacing.
    */
   public void startTable() {
      startTableWith("align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
   }
   public void startTableWith(String attributes) {
      stringBuffer.append("<table " + attributes + ">");
   }

   public void endTable() {
      stringBuffer.append("</table>");
   }

   /**
    * Cells should be complete td strings from the static helpers. The assertion catches null only
    * when assertions are on; otherwise StringBuffer appends the text "null".
    */
   public void addRow(String[] cells) {
      stringBuffer.append("<tr align=\"left\">");
      for (int idx=0; idx<cells.length; ++idx) {
         assert cells[idx] != null;
         stringBuffer.append(cells[idx]);
      }
      stringBuffer.append("</tr>");
   }

   /**
    * The bgcolor is built from red, green and blue as two hex digits each, and alpha is ignored.
    * For example, Color(255, 8, 0) gives #ff0800.
    */
   public void addColoredRow(String[] cells, Color color) {
      stringBuffer.append("<tr align=\"left\" bgcolor=\"#");
      stringBuffer.append(hexByte(color.getRed()));
      stringBuffer.append(hexByte(color.getGreen()));
      stringBuffer.append(hexByte(color.getBlue()));
      stringBuffer.append("\">");

      for (int idx=0; idx<cells.length; ++idx) {
         assert cells[idx] != null;
         stringBuffer.append(cells[idx]);
      }
      stringBuffer.append("</tr>");
   }

   /**
    * Appends cells with no row tag, so the caller must write the surrounding tr markup.
    */
   public void addCells(String[] cells) {
      for (int idx=0; idx<cells.length; ++idx) {
         assert cells[idx] != null;
         stringBuffer.append(cells[idx]);
      }
   }

   /**
    * An empty cell of the given width, e.g. 10 gives <td align="left" width="10"></td>.
    */
   public static String spacerCell(int i) {
      return new StringBuffer("<td align=\"left\" width=\"").append(i).append("\"></td>").toString();
   }

   public static String emptyCell() {
      return "<td></td>";
   }

   /**
    * A plain cell at font size 3. It passes through formattedCell and cellWithWidth to tableCell
    * with no width and a span of 1.
    */
   public static String cell(String text) {
      return formattedCell(text, false, 3);
   }

   public static String cellWithSize(String text, int size) {
      return formattedCell(text, false, size);
   }

   public static String cellWithWidth(String text, boolean bold, int size, String width) {
      return tableCell(text, bold, size, width, 1);
   }

   public static String tableCell(String text, boolean bold, int size, String widthStr, int span) {
      // Null text gives an empty string, so the row gets no cell at all rather than an empty one.
      if (text == null) {
         return "";
      }

      // Every cell gets nowrap, middle alignment and a sans-serif font of the given size; width is
      // added only when widthStr is non-null. For example, tableCell("A", true, 2, null, 1) gives
      // <td colspan="1" nowrap="nowrap" valign="middle"><font face="sans-serif"
      // size="2"><b>A</b></font></td>.
      StringBuffer myTag = new StringBuffer();
      myTag.append("<td");
      myTag.append(" colspan=\"" + span + "\"");
      if (widthStr != null) {
         myTag.append(" width=\"" + widthStr + "\"");
      }
      myTag.append(" nowrap=\"nowrap\"");
      myTag.append(" valign=\"middle\"><font face=\"sans-serif\" size=\"" + size + "\">");
      if (bold) {
         myTag.append("<b>");
         myTag.append(text);
         myTag.append("</b>");
      } else {
         myTag.append(text);
      }
      myTag.append("</font></td>");

      return myTag.toString();
   }

   public static String formattedCell(String text, boolean bold, int size) {
      return cellWithWidth(text, bold, size, null);
   }

   public static String paragraphStart() {
      return "<p>";
   }

   public static String paragraphEnd() {
      return "</p>";
   }

   /**
    * Null input gives an empty string. Bold wraps underline and the tags close in reverse order,
    * so both flags give <b><u>text</u></b> inside the font tag.
    */
   public static String fontText(String toProcess, boolean bold, boolean underline, int size) {
      if (toProcess ==  null) {
         return "";
      }

      StringBuffer myTag = new StringBuffer("<font face=\"sans-serif\" size=\"");
      myTag.append(size);
      myTag.append("\">");

         if (bold) {
            myTag.append("<b>");
         }
         if (underline) {
            myTag.append("<u>");
         }
         myTag.append(toProcess);
         if (underline) {
            myTag.append("</u>");
         }
         if (bold) {
            myTag.append("</b>");
         }

      myTag.append("</font>");

      return myTag.toString();
   }

   public static String imageTag(ImageIcon icon) {
      // The icon's description becomes the image source, so it must hold a usable path; a null
      // description yields src="null".
      return imageTagFor(icon.getDescription());
   }

   public static String imageTagFor(String source) {
      StringBuffer stringBuffer = new StringBuffer();
      stringBuffer.append("<img src=\"");
      stringBuffer.append(source);
      stringBuffer.append("\" align=\"middle\">");
      return stringBuffer.toString();
   }

   public static String lineBreak() {
      return "<br>";
   }

    /**
     * Pads colour channels to two hex digits, e.g. 8 gives 08 and 255 gives ff. Values above 255
     * give more than two digits, and negatives give eight.
     */
    public static String hexByte(int i) {
       String result = Integer.toHexString(i);
       if (result.length() < 2) result = "0" + result;
       return result;
    }
}
