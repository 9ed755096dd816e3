/*
 * Status page that, after the base initialization, registers two conditions with index 0: the
 * object id in primaryAddress as a replacement-required problem and the one in secondaryAddress as
 * a configuration problem.
 */
package unnamed;

public class StatusView extends BaseStatusPage
{
    private static final ObjectId primaryAddress;
    private static final ObjectId defaultAddress;
    private static final ObjectId secondaryAddress;
    
    public StatusView(final String s, final DeviceHandle deviceHandle, final ItemListener itemListener, final PortService portService, final PhysicalLocation physicalLocation) {
        super(s, deviceHandle, itemListener, portService, physicalLocation);
    }
    
    public void initialize() {
        super.initialize();
        this.addCondition(0, ProblemType.REPLACEMENT_REQUIRED, this.createCondition(StatusView.primaryAddress, false));
        this.addCondition(0, ProblemType.CONFIGURATION_PROBLEM, this.createCondition(StatusView.secondaryAddress, false));
    }
    
    static {
        // The object ids are built once when the class loads and are shared by every instance.
        primaryAddress = new ObjectId("7.4.1.2.1.1");
        defaultAddress = new ObjectId("7.3.1.2.3");
        secondaryAddress = new ObjectId("7.4.1.2.2");
    }
}
