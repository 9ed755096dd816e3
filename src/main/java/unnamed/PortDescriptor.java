package unnamed;

public interface PortDescriptor extends Connectable , AlarmListener {
	
}
