package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Starts a session: shows the startup window, takes the terminal's address,
 * runs the start checks and opens the main window once the terminal's
 * configuration is known.
 */
public abstract class BaseWmtBuilder {
    protected AddressValue address;

    protected final StartupModel model = new StartupModel();
    private final FadeAnimator animator = new FadeAnimator();
    private JFrame window;
    private JComboBox hostCombo;
    private JButton connectButton;
    private JLabel progressLabel;
    private JProgressBar progressBar;

    private Processor handler;
    protected TerminalFrame terminal;
    private ListenerRegistry terminalListeners;
    private SessionContext session;

    public abstract boolean connect();

    public abstract void init();

    public abstract Processor createHandler();

    public abstract String connectFailureMessage();

    public abstract Circuit getSourceValue();

    public void open() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                window().pack();
                window().setLocationRelativeTo(null);
                window().setVisible(true);
                if (address != null) {
                    model.setSelected(address.toString());
                    begin();
                }
            }
        });
    }

    public void startChecks() {
        if (connect()) {
            showStatus(1, 60, "Loading the terminal's configuration...");
            init();
        }
    }

    public void display() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (window().isDisplayable()) {
                    window().setVisible(true);
                }
            }
        });
    }

    public AddressValue getAddress() {
        return address;
    }

    public Processor getDispatcher() {
        if (handler == null) {
            handler = createHandler();
        }
        return handler;
    }

    public void showStatus(int type, int percent, String text) {
        model.onProgressUpdate(new ProgressEvent(this, type, percent, text));
    }

    public void showFailure(final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(window(), message, "Eclipse Portal", JOptionPane.ERROR_MESSAGE);
                model.reset();
            }
        });
    }

    public void restore(final ConfigSpec config) {
        showStatus(1, 90, "Opening the session...");
        ((TypeDispatcher) getDispatcher()).setContext(config);
        terminal = new TerminalFrame(getAddress(), getSourceValue(), getDispatcher());
        terminalListeners = new ListenerRegistry(this);
        terminalListeners.attach(new BaseSettings[] { terminal }, new Change[] { new Change() {
            public void trackerChanged(TrackerEvent event) {
                if (event.getType() == 2 || event.getType() == 3) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            openSession(config);
                        }
                    });
                } else if (event.getType() == 4 || event.getType() == 5) {
                    reset();
                    showFailure(connectFailureMessage());
                }
            }
        } });
    }

    protected void openSession(ConfigSpec config) {
        if (terminal == null || session != null) {
            return;
        }
        session = new SessionContext(terminal, config);
        model.setConnected(true);
        session.setVisible(true);
        window().setVisible(false);
        terminal.start(session);
    }

    public void reset() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (session != null) {
                    session.dispose();
                    session = null;
                }
                if (terminal != null) {
                    terminalListeners.detachAll();
                    terminal.shutdown();
                    terminal = null;
                }
                model.reset();
                window().setVisible(true);
            }
        });
    }

    public JFrame window() {
        if (window == null) {
            window = createWindow();
        }
        return window;
    }

    private void begin() {
        model.startBusy();
        new Thread(new Runnable() {
            public void run() {
                startChecks();
            }
        }, "start checks").start();
    }

    private void onConnect() {
        hostCombo.getModel().setSelectedItem(hostCombo.getEditor().getItem());
        model.selectFromModel();
        String host = model.getSelected();
        try {
            address = host == null || host.trim().length() == 0 ? null : new AddressValue(host);
        } catch (IllegalArgumentException e) {
            address = null;
        }
        if (address == null) {
            showFailure("'" + host + "' is not an IP address.\nPlease type the terminal's IP address, for example 10.0.0.1.");
            return;
        }
        begin();
    }

    private JFrame createWindow() {
        JFrame frame = new JFrame("Eclipse Portal");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        hostCombo = new JComboBox(model.getHostModel());
        hostCombo.setEditable(true);
        hostCombo.setName("AddressCombo");
        connectButton = new JButton("Connect");
        connectButton.setName("ConnectButton");
        connectButton.setMnemonic('C');
        connectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onConnect();
            }
        });
        progressLabel = new JLabel(" ");
        progressBar = new JProgressBar(0, 100);
        JLabel hostLabel = new JLabel("Terminal IP address:");
        hostLabel.setDisplayedMnemonic('A');
        hostLabel.setLabelFor(hostCombo);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(hostLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        panel.add(hostCombo, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));
        panel.add(connectButton, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        panel.add(progressLabel, new GridBagConstraints(0, 1, 3, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        panel.add(progressBar, new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        panel.add(animator.getComponent(), new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        frame.getContentPane().add(panel, BorderLayout.CENTER);
        frame.getRootPane().setDefaultButton(connectButton);

        model.addListener(new ChangeListener2() {
            public void onChange(EventAttributes event) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        updateWindow();
                    }
                });
            }
        });
        updateWindow();
        return frame;
    }

    private void updateWindow() {
        boolean busy = model.isBusy();
        hostCombo.setEnabled(!busy);
        connectButton.setEnabled(!busy);
        progressLabel.setText(model.getProgressText());
        progressBar.setValue(model.getProgress());
        animator.setRunning(busy);
    }
}
