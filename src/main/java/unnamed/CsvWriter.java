/*
 * Collects rows of objects in memory and writes them as comma-separated lines to a file forced to
 * the csv extension. save validates the target, removes any existing file and creates an empty
 * one. writeRows then writes each row's toString values joined by commas, with line breaks between
 * rows. Values are written as they are, without quoting or escaping.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CsvWriter {
   /**
    * Rows in insertion order; each array is stored by reference, not copied.
    */
   private final List rows = new ArrayList();
   public static final boolean assertionsDisabled;
   public static Class classRef;

   public void addRow(Object[] row) {
      this.rows.add(row);
   }

   /**
    * Rejects a null file, then works on the csv-extension variant of it; a read-only existing file
    * fails before anything is deleted. Exceptions from the exists, delete and create steps are
    * rethrown as IOException with the same message.
    */
   public void save(File file) throws IOException {
      if (file == null) {
         throw new NullPointerException("File not specified.");
      } else {
         File target = FileUtils.withExtension(file, "csv");
         int index = 0;
         int offset = 0;

         boolean exists;
         boolean canWrite;
         try {
            exists = target.exists();
            canWrite = target.canWrite();
         } catch (Exception e) {
            throw new IOException(e.getMessage());
         }

         if (exists && !canWrite) {
            throw new IOException(new StringBuffer().append("File '").append(target.getName()).append("' is read only.").toString());
         } else {
            try {
               if (exists) {
                  target.delete();
               }
            } catch (Exception e) {
               throw new IOException(e.getMessage());
            }

            try {
               target.createNewFile();
            } catch (Exception e) {
               throw new IOException(e.getMessage());
            }

            this.writeRows(target);
         }
      }
   }

   private void writeRows(File file) throws IOException {
      if (!assertionsDisabled && file == null) {
         throw new AssertionError();
      } else {
         BufferedWriter writer = new BufferedWriter(new FileWriter(file));

         Iterator iterator = this.rows.listIterator();
         while(iterator.hasNext()) {
            writer.write(this.joinRow((Object[])iterator.next()));
            // The newline goes only between rows, so there is no trailing line break; with no rows
            // the file stays empty.
            if (iterator.hasNext()) {
               writer.newLine();
            }
         }

         writer.close();
      }
   }

   /**
    * Joins cells with commas, e.g. {1, "a", 2.5} gives 1,a,2.5; a null cell throws
    * NullPointerException.
    */
   private String joinRow(Object[] row) {
      StringBuffer buffer = new StringBuffer("");

      for(int i = 0; i < row.length; ++i) {
         buffer.append(row[i].toString());
         if (i < row.length - 1) {
            buffer.append(",");
         }
      }

      return buffer.toString();
   }

   // Looks up a class by name; used for the assertion status check.
   public static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }

   static {
      assertionsDisabled = !(classRef == null ? (classRef = classForName("unnamed.CsvWriter")) : classRef).desiredAssertionStatus();
   }
}
