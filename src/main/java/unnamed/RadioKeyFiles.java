package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Utility class for reading and writing Radio Key files. 
 */
public class RadioKeyFiles {
    
    /** The system-dependent line separator string. */
    private static final String lineSeparator = 
            System.getProperty("line.separator");
    
    /** The header text for key files sent to customer support. */
    public static final String SUPPORT_RESET_TEXT =
            "# Send this file to Examplecorp Customer Support to reset"
            + lineSeparator
            + "# the admin password for your Eclipse radio"
            + lineSeparator
            + lineSeparator;
    
    /** The header text for key files loaded into Portal. */
    private static final String PORTAL_RESET_TEXT =
            "# Load this file into Portal during login to reset"
            + lineSeparator
            + "# the admin password for your Eclipse radio"
            + lineSeparator
            + lineSeparator;
    
    /** The JFileChooser used to open and save Radio Key files */
    private static JFileChooser fileChooser = new JFileChooser();
    
    /** The parent Component for modal dialogues */
    private static JComponent dialogParent;
    
    /**
     * Prompt the user for a key file and attempt to read in the Radio Key 
     * from the file chosen. If a valid key can be read in, it is returned as 
     * a String. Otherwise, if no valid key can be read in, null is returned.
     * 
     * @param fileName 
     *      The file name to display initially in the file chooser
     * @return 
     *      The Radio Key or null if no valid Key can be found
     */
    public static String readKeyFile(String fileName) {
        fileChooser.setSelectedFile(new File(fileName));
        // Cancel, error and closing the dialog all return null without a message.
        if (fileChooser.showOpenDialog(dialogParent) != 
                JFileChooser.APPROVE_OPTION) {
            return null;
        } else {
            File file = fileChooser.getSelectedFile();
            // canReadFile shows its own warning before returning false.
            if (!canReadFile(file)) { return null; }
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                String keyFromFile = readKeyContent(fileInputStream);
                fileInputStream.close();
                // A file with only # lines or blank lines gives an empty string, not null, and
                // that string is returned as the key.
                if (keyFromFile != null) {
                    return keyFromFile;   
                } else {
                    JOptionPane.showMessageDialog(dialogParent,
                            "Invalid Key File. \nPlease select a different file.",
                            "Invalid Key File",
                            JOptionPane.WARNING_MESSAGE);
                    return null;
                }
            } catch (IOException e) {
                JOptionPane.showMessageDialog(dialogParent,
                        "Error while reading from file. \nPlease try again.",
                        "File Error",
                        JOptionPane.WARNING_MESSAGE);
                return null;
            }
        }
    }
    
    /**
     * Prompt the user for a destination for the given Radio Key and save it
     * with the customer support header. An existing file is only overwritten
     * after the user confirms it.
     * 
     * @param key  
     *      The Radio Key to save
     */
    public static void saveSupportCode(String key) { 
        saveToFile(key, "examplecorp_code.txt", SUPPORT_RESET_TEXT);
    }
    
    /**
     * Save a key to a file chosen by the user.
     * 
     * @param key 
     *      The Radio Key to save
     * @param fileName 
     *      The file name to initially display in the JFileChooser
     * @param header
     *      The header text to prepend to the Radio Key
     */
    private static void saveToFile(String key, 
                                   String fileName, 
                                   String header) {
        fileChooser.setSelectedFile(new File(fileName));
        int userOption = fileChooser.showSaveDialog(dialogParent);
        // Only CANCEL_OPTION and ERROR_OPTION stop here; APPROVE_OPTION continues.
        if (userOption == JFileChooser.CANCEL_OPTION) {
            return;
        }
        if (userOption == JFileChooser.ERROR_OPTION) {          
            JOptionPane.showMessageDialog(dialogParent,
                    "Error saving file. \nPlease check that it is not in use.",
                    "Unknown Error",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        File file = fileChooser.getSelectedFile();
        // prepareFile shows its own messages, and it also returns false when the user declines to
        // overwrite.
        if (!prepareFile(file)) { return; }
        
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // writeKeyText reports write failures by returning false instead of throwing.
            writeKeyText(fileOutputStream, key, header);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(dialogParent,
                    "Error saving file",
                    "Unknown Error",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
   
    }
    
    /**
     * Writes a formatted Radio Key to the provided OutputStream.
     * The key is preceded by the header and followed by two line 
     * separators.
     * 
     * @param out 
     *      The OutputStream to write to
     * @param key 
     *      The Radio Key to write out
     * @param header 
     *      The header text to prepend to the Radio Key
     * @return 
     *      Whether the write was successful
     */
    public static boolean writeKeyText(OutputStream out, 
                                       String key,
                                       String header) {
        // The text is the header, then the key, then two line separators. The separator is the
        // platform's own, so "\r\n" or "\n".
        String keyText = 
            header
            + key
            + lineSeparator
            + lineSeparator;
        try {
            // The text is encoded with the platform default charset.
            out.write(keyText.getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    
    /**
     * Check if a given File exists and is readable.
     *
     * @param file 
     *      The File to check
     * @return 
     *      Whether the File can be read from
     */
    private static boolean canReadFile(File file) {
        if (file.exists() && file.canRead()) {
            return true;
        }
        JOptionPane.showMessageDialog(dialogParent, 
                "Cannot read from file.", 
                "File Error", 
                JOptionPane.WARNING_MESSAGE);
        return false;
    }
    
    
    /**
     * Replace an existing file after the user confirms it, and create a
     * new, empty file.
     * 
     * @param file
     *      The File to prepare
     * @return Whether the file is ready for new output.
     */
    private static boolean prepareFile(File file) {
        if (file.exists()) {
            int answer = JOptionPane.showConfirmDialog(
                    dialogParent,
                    "File exists. Overwrite?", 
                    "File exists", 
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // No, Cancel and closing the dialog all leave the existing file untouched.
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            // delete file if it already exists.
            if (!file.delete()) {
                JOptionPane.showMessageDialog(dialogParent, 
                        "Cannot overwrite file", 
                        "File Error", 
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        
        // Create a new, empty, file
        try {
            // The file is created empty before the stream opens, so an existing file has already
            // been deleted by this point.
            file.createNewFile();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(dialogParent, 
                    "Cannot write to file", 
                    "File Error", 
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Reads a well-formed radio key file and returns the contents as a key 
     * hash string.
     *
     * @param in 
     *      The InputStream to read from
     * @return 
     *      A valid key hash String from the file or null
     * @throws IOException
     *      An I/O error occurs 
     *      Forwarded from BufferedReader.readLine()
     */
    public static String readKeyContent(InputStream in) throws IOException {
        StringBuffer partialKey = new StringBuffer();
        BufferedReader bufferedReader = 
            new BufferedReader(new InputStreamReader(in));
        // readLine accepts "\n", "\r" or "\r\n", so files written on any platform are read.
        String line = bufferedReader.readLine();
        while (line != null) {

            // Lines not starting with a # make up the key, with their
            // whitespace removed. A key longer than 512 characters means
            // the file is not a valid key file.
            if (line.startsWith("#")) {
                // header row, ignore
            } else {
                partialKey.append(stripWhitespace(line));
            }

            line = bufferedReader.readLine();
            
            // Checked after each line, so 512 characters is accepted and 513 returns null, even if
            // more lines follow.
            if (partialKey.length() > 512) {
                return null;
            }
        }
        return partialKey.toString();
    }
    
    /** 
     * Strips whitespace from a String.
     * @return 
     *      A StringBuffer without whitespace
     */
    private static StringBuffer stripWhitespace(String s) {
        StringBuffer buffer = new StringBuffer();
        // The default delimiters are space, tab, newline, carriage return and form feed. Other
        // whitespace characters stay in the key.
        StringTokenizer tokenizer = new StringTokenizer(s);
        while (tokenizer.hasMoreTokens()) {
            buffer.append(tokenizer.nextToken());
        }
        return buffer;  
    }
    
}
