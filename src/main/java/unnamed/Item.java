package unnamed;

import javax.swing.JMenu;

public class Item extends JMenu {
    public Item(String label, char mnemonic) {
        super(label);
        setMnemonic(mnemonic);
    }
}
