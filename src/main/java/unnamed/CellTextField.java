package unnamed;

import javax.swing.JTextField;

public class CellTextField extends JTextField {
    public void validate() {
    }

    public void revalidate() {
    }
}
