package unnamed;

public interface LoadDialog {
    void reset();

    void setVisible(boolean visible);

    void showMessages(String title, String[] messages);
}
