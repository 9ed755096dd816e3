/*
 * Appends an s unless the count is exactly 1, e.g. 0 files, 1 file, 2 files.
 */
package unnamed;

public class Pluralizer {
   private Pluralizer() {
   }

   public static String pluralize(int count, String word) {
      String result;
      if (count == 1) {
         result = word;
      } else {
         result = new StringBuffer().append(word).append("s").toString();
      }

      return result;
   }
}
