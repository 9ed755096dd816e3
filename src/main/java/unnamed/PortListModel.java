package unnamed;

public interface PortListModel {
    Port[] getPorts();

    void setPorts(Port[] ports);
}
