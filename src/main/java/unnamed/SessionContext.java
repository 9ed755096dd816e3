package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * The main window of a session: menus, tool bar, the page area showing the
 * page of each action key, and the status bar.
 */
public class SessionContext extends JFrame
    implements ActionListener, ConfigVisitor, JobContextSource, Change, VersionChangeListener {

    private final JobDispatcher dispatcher;
    private final TerminalFrame terminal;
    private final Timer changeWatch = new Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            boolean pending = changesPending();
            history.setFlag(NavProperty.CHANGES_PENDING, pending);
            history.setFlag(NavProperty.COMMIT, pending);
        }
    });
    private final MenuActions actions = MenuActions.getInstance();
    private final NavigationHistory history = new NavigationHistory();
    private final ItemCache pages;
    private final JPanel pageArea = new JPanel(new BorderLayout());
    private final JLabel pageTitle = new JLabel(" ");
    private final ComponentPanel statusBar;
    private ComponentPanel current = null;
    private Selectable context = null;

    public SessionContext(TerminalFrame terminal, ConfigSpec config) {
        super("Eclipse Portal - " + terminal.getAddress());
        this.dispatcher = terminal;
        this.terminal = terminal;
        this.pages = new ItemCache(new PageRegistry(this, this, dispatcher, this));

        MenuBuilder menu = config == ConfigSpec.IDU ? (MenuBuilder) new SystemMenu(actions, true) : new MainMenu(actions, true);
        setJMenuBar(new AppMenuBar(menu));
        // The shortcuts of the actions on no menu work in the window, before the menu bar's.
        List onMenu = new ArrayList();
        for (int i = 0; i < getJMenuBar().getMenuCount(); i++) {
            Component[] items = getJMenuBar().getMenu(i).getMenuComponents();
            for (int j = 0; j < items.length; j++) {
                onMenu.add(items[j] instanceof AbstractButton ? ((AbstractButton) items[j]).getAction() : null);
            }
        }
        String[] names = actions.getNames();
        for (int i = 0; i < names.length; i++) {
            if (!onMenu.contains(actions.getAction(names[i]))) {
                KeyStroke shortcut = (KeyStroke) actions.getAction(names[i]).getValue(Action.ACCELERATOR_KEY);
                getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(shortcut, names[i]);
                getRootPane().getActionMap().put(names[i], actions.getAction(names[i]));
            }
        }
        actions.addActionListener(this);
        history.addNavListener(actions);
        SoftwareVersionChecker.getInstance().addListener(this);

        pageTitle.setBorder(BorderFactory.createEmptyBorder(6, 12, 6, 12));
        pageArea.add(pageTitle, BorderLayout.NORTH);
        statusBar = pages.getItem(new Identifier("SpecEnvironmentBar"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new StandardToolBar(actions), BorderLayout.NORTH);
        getContentPane().add(pageArea, BorderLayout.CENTER);
        getContentPane().add(statusBar.getComponent(), BorderLayout.SOUTH);
        statusBar.addListener(this);

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        setSize(900, 680);
        setLocationRelativeTo(null);
        history.beginBusy();
        history.setFlag(NavProperty.STOP, true);
        history.setFlag(NavProperty.COMMIT, false);
        changeWatch.start();
    }

    public void actionPerformed(ActionEvent e) {
        if (!isDisplayable() || !(e instanceof ActionEventData)) {
            return;
        }
        Identifier id = ((ActionEventData) e).getIdentifier();
        String key = id.getKey();
        if (key.equals("FileExit")) {
            exit();
        } else if (key.equals("FileBackPage")) {
            showPage(history.goBack(), false);
        } else if (key.equals("FileForwardPage")) {
            showPage(history.goForward(), false);
        } else if (key.equals("ConfRefreshAll")) {
            dispatcher.refresh();
            if (current != null) {
                current.addListener(this);
            }
        } else if (key.equals("ConfCommitAll")) {
            if (current != null) {
                // ends the shown page's editing (stopEditing), as leaving the page does
                current.setEnabled(false);
                current.setEnabled(true);
            }
            history.beginBusy();
            history.setFlag(NavProperty.STOP, true);
            terminal.commit(sendReport());
        } else if (key.equals("ConfStop")) {
            dispatcher.shutdown();
            history.endBusy();
            history.setFlag(NavProperty.STOP, false);
        } else {
            showPage(id, true);
        }
    }

    public void showPage(Identifier id, boolean addToHistory) {
        if (id == null) {
            return;
        }
        ComponentPanel page = pages.getItem(new Identifier(id.getKey()));
        if (page == null) {
            return;
        }
        context = id.getValue() instanceof Selectable ? (Selectable) id.getValue() : null;
        if (!(page.getComponent() instanceof Window)) {
            if (current != null && current != page) {
                current.reset();
            }
            current = page;
        }
        if (page.isAllowed(id)) {
            page.applyResult(this, id);
        } else {
            page.applyValue(this);
        }
        page.addListener(this);
        history.setCurrentScreen(id, addToHistory);
    }

    public Selectable getContext() {
        return context;
    }

    public void visit(Component page, String title) {
        pageTitle.setText(title);
        visit(page);
    }

    public void visit(Component page) {
        BorderLayout layout = (BorderLayout) pageArea.getLayout();
        Component shown = layout.getLayoutComponent(BorderLayout.CENTER);
        if (shown != page) {
            if (shown != null) {
                pageArea.remove(shown);
            }
            pageArea.add(page, BorderLayout.CENTER);
            pageArea.revalidate();
            pageArea.repaint();
        }
    }

    public void visitResultWindow(Window window) {
        visitWindow(window);
    }

    public void visitWindow(Window window) {
        window.setLocationRelativeTo(this);
        window.setVisible(true);
        window.toFront();
    }

    public void trackerChanged(final TrackerEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (event.getType() == 2 || event.getType() == 3) {
                    history.endBusy();
                    history.setFlag(NavProperty.STOP, false);
                    history.setFlag(NavProperty.REFRESH, true);
                } else if (event.getType() == 4 || event.getType() == 5) {
                    history.endBusy();
                    history.setFlag(NavProperty.STOP, false);
                }
            }
        });
    }

    public void versionChanged(final VersionChangedEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                RestartPortalDialog dialog = new RestartPortalDialog(SessionContext.this, e.getMessage());
                dialog.show();
                if (dialog.isCloseRequested()) {
                    exit();
                } else {
                    SoftwareVersionChecker.getInstance().setIgnoreChanges(true);
                }
            }
        });
    }

    /** Passes a Send's events on, and shows the messages it reported once it has ended. */
    private Change sendReport() {
        final List lines = new ArrayList();
        return new Change() {
            public void trackerChanged(TrackerEvent event) {
                if (event.getMessages() != null) {
                    lines.addAll(Arrays.asList(event.getMessages()));
                }
                if (event.getType() >= 2 && !lines.isEmpty()) {
                    final String[] report = (String[]) lines.toArray(new String[lines.size()]);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            MessageDialog dialog = new MessageDialog(SessionContext.this, "Send", 2) {
                                public void onConfirm() {
                                    dispose();
                                }
                            };
                            dialog.setMessage("Sending the changes reported the following:");
                            dialog.setLines(report);
                            dialog.setDetailsVisible(true);
                            dialog.setVisible(true);
                        }
                    });
                }
                SessionContext.this.trackerChanged(event);
            }
        };
    }

    private boolean changesPending() {
        return !terminal.getChangedModels().isEmpty();
    }

    public void dispose() {
        changeWatch.stop();
        super.dispose();
    }

    private void exit() {
        dispatcher.shutdown();
        dispose();
        System.exit(0);
    }
}
