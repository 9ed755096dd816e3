package unnamed;

import javax.swing.JLabel;

public class ModeImage extends JLabel {
    public ModeImage(String imageName) {
        setImage(imageName);
    }

    public void setImage(String imageName) {
        setIcon(IconLoader.loadIcon(this, imageName));
    }
}
