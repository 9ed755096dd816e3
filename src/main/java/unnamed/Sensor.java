package unnamed;

/** A sensor of a device: its name, the model that holds its value, its label and its monitor interface. */
public class Sensor {

    private final String name;
    private final ModelName model;
    private final String label;
    private final Class type;

    public Sensor(String name, ModelName model, String label, Class type) {
        this.name = name;
        this.model = model;
        this.label = label;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ModelName getModel() {
        return model;
    }

    public String getValue() {
        return label;
    }

    public Class getType() {
        return type;
    }

    public String toString() {
        return name;
    }
}
