package unnamed;

/**
 * A simple form used to validate terminal log ins.
 * 
 */
public class LoginSession extends BaseFrame implements PropertyHolder, RecordSink{

    private String credential;
    private UserRole loginMode;
    //0 logged out, 1 logging in, 2 logged in,
    //3 credentials rejected, 4 login failed
    private int state = 0;
    private final Bindable manager;
    
    public LoginSession(String description, Bindable collector) {
        super(description);
        this.manager = collector;
        manager.writeTo(this);
    }
    
    public void setProperty(UserRole loginMode, String credential) {
        boolean alreadySet = false;
        synchronized(this) {
            if(state != 1) {
                state = 1;
            } else {
                alreadySet = true;
            }
        }
        //--
        //Initiate a state change to "in progress".
        //--
        fireUpdate();
        //if a login request is already in progress, fail.
        if(alreadySet) {
            throw new IllegalStateException("State is currently logged in");
        }
        this.loginMode = loginMode;
        this.credential = credential;
        manager.flush();
    }   

    //reset the session to logged out.
    private void resetSession() {
        loginMode = null;
        credential = null;
        synchronized(this) {
            state = 0;
        }

        fireUpdate();
    }
    
    /**
     * Get the current login state.
     */
    public int size() {
        return readState();
    }
    
    /**
     * Return the login mode of the current session.
     * 
     * @return The current session mode, or null if not logged in.
     */
    public UserRole getProperty() {
        synchronized(this) {
            return state == 2 ? loginMode : null;
        }
    }

    public void refresh() {
        synchronized(this) {
            //only a logged in session is reset to logged out
            if(state!= 2) {
                return;
            }
            loginMode = null;
            credential = null;
            state = 0;
        }
    }
    
    private int readState() {
        synchronized(this) {
            return state;
        }
    }
    

    public void writeHeader(ColumnSink l) {
        synchronized (this) {
            if (state == 1) {
                OctetStringValue octetString = new OctetStringValue(SecurityContext.fromContextName(
                    "terminal", true), 586, loginMode.getLevel());
                octetString.setData(encodeCredential());
                l.write(octetString);
            }
        }
    }

    private byte[] encodeCredential() {
        if (loginMode != UserRole.FACTORY) {
            return ByteUtils.getPrefixedBytes(credential);
        }
        return ByteUtils.getUpperCaseBytes(credential);
    }
    
    public void writeValues(Object[] items) {
        synchronized(this) {
            if(state == 1) {
                state= 2;
            } 
        }
        //--
        //Transition the handler to the "logged in" state.
        //--
        fireUpdate();
    }
    
    //the login was not granted; flag 16 marks rejected credentials,
    //anything else a failed login.
    public void writeFooter(ColumnSink l) {
        synchronized(this) {
            if(state == 1) {
                DataRecord[] records = l.getValues();
                DataRecord record = records[0];
                if(record.getFlags()==16) {
                    resetSession();
                    state = 3;
                } else {
                    resetSession();
                    state = 4;
                }
            }
        }
        fireUpdate();
    }

}
