/*
 * Shows the alarm tree of a TreeView model in a Swing panel and lets the user move through it.
 * bind looks the TreeView up in the BindingContext by modelKey. After that, change events, start
 * and setActive read the TreeView's readiness to choose between the tree card and a warning card,
 * and to enable the controls registered in selectionHandler. Toolbar buttons and the N and P keys
 * expand the tree or select the next or previous alarm, each asking the TreeView for the paths.
 * bind must run before start, onChange or setActive, because those use alarmSource without a null
 * check.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Alarm and history panel.  Displays the alarms as a JTree.
 *
 */
public class AlarmPanel extends ConfigPanel implements ActionListener
{
    /**
     * Set only by bind through setSource, so it stays null until then; only actionPerformed guards
     * against that.
     */
    private TreeView alarmSource = null;

    /**
     * Enables, disables, shows or hides all the controls registered in initComponents as one
     * group.
     */
    private final ComponentValidityGroup selectionHandler = new ComponentValidityGroup();
    private final GridBagLayout treeLayout = new GridBagLayout();
    private final LabelWidget viewLabel = new LabelWidget();
    private final ScrollPane alarmScroller = new ScrollPane();
    private final ScrollPane unavailableScroller = new ScrollPane();
    private final JPanel unavailablePanel = new JPanel();
    private final JLabel unavailableMessage = new JLabel();
    private final SelectionTree alarmTree = new SelectionTree();
    /**
     * Placeholder model with a single root node. reset installs it, and it stays until refreshTree
     * finds the source ready.
     */
    private final TreeModel emptyTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode("Reading alarms..."));

    private final ToolbarButton resetButton = new ToolbarButton();

    private final JPanel buttonPanel = new JPanel();
    private final GridBagLayout buttonLayout = new GridBagLayout();
    private final ToolbarButton closeUpButton = new ToolbarButton();
    private final ToolbarButton nextButton = new ToolbarButton();
    private final ToolbarButton previousButton = new ToolbarButton();
    private final JPanel filler = new JPanel();
    private final JPanel cardPanel = new JPanel();
    /**
     * Switches cardPanel between the tree scroller and the unavailable message. The card names
     * passed to show must match those given to cardPanel.add in initComponents.
     */
    private final CardLayout cardLayout = new CardLayout();

    /**
     * The only key this panel requests; getKeys returns it and bind uses it to fetch the TreeView
     * from the context.
     */
    private final ModelKey modelKey = new ModelKey(ModelName.alarmTreeModel, ProtectionRole.MATCH_ANY);

    /**
     * Create the alarm panel.
     */
    public AlarmPanel()
    {
        this.initComponents();
    }

    /* @see ConfigPanel#getSettings()
     */
    public ModelKey[] getKeys()
    { return new ModelKey[] { modelKey }; }

    /* @see ConfigPanel#loadState(BindingContext)
     */
    public void bind(BindingContext source)
    {
        // The context value is cast to TreeView, so a value of another type throws
        // ClassCastException. A missing value makes setSource throw NullPointerException before
        // bindContext runs.
        setSource((TreeView) source.get(modelKey));
        bindContext(source);
    }

    private void setSource(TreeView source)
    {

        // Rejects a null source here so that later methods can dereference alarmSource without
        // checks.
        if (source == null)
        {
            throw new NullPointerException();
        }

        this.alarmSource = source;
    }

	/* (non-Javadoc)
	 * @see ConfigPanel#onAlarmChanged(EventSource2, EventAttributes)
	 */
    public void onChange(EventSource2 source, EventAttributes update)
    {
		// Every change event updates the card and control enablement, but only events from the
		// alarm source also replace the tree model.
		updateHistory();
		if (source == alarmSource)
		{
			refreshTree();
		}
    }

	/* (non-Javadoc)
	 * @see ConfigPanel#start()
	 */
    public void start()
    {
        // The parent start runs first, then the tree is collapsed and re-expanded to the source's
        // selections; resetHistory does nothing while the source is not ready.
        super.start();
        resetHistory();
    }

    /* (non-Javadoc)
     * @see ConfigPanel#reset()
     */
    public void reset()
    { super.reset(); alarmTree.setModel(emptyTreeModel); }

	private void refreshTree()
	{
		// While the source is not ready the previous model stays installed, but updateCardView
		// hides it behind the unavailable card.
		if (alarmSource.isReady())
		{
			alarmTree.setModel(alarmSource.getModel());
		}
	
		updateCardView();
	}

    private void updateHistory()
    {
		// The controls follow the source's readiness: disabled while it is not ready, enabled once
		// it is.
		boolean available = alarmSource.isReady();
		updateCardView();
		selectionHandler.setEnabled(available);
    }

    public void setActive(boolean state)
    {
        super.setActive(state);
        // The grouped controls' visibility and the warning label's enabled state follow the active
        // flag, then the card is chosen again from the source's current readiness.
        selectionHandler.setVisible(state);
		unavailableMessage.setEnabled(state);
		updateCardView();
    }

    private void updateCardView()
    {
		if (alarmSource.isReady())
		{
			cardLayout.show(cardPanel, "Alarm Scroller");
		}
		else
		{
			cardLayout.show(cardPanel, "Alarm Unavailable Scroller");
		}
    }

    private void initComponents()
    {
        // register components with UI control state manager
        selectionHandler.register(viewLabel);
        selectionHandler.register(alarmScroller);
        selectionHandler.register(alarmTree);
        selectionHandler.register(resetButton);
        selectionHandler.register(closeUpButton);
        selectionHandler.register(nextButton);
        selectionHandler.register(previousButton);
        // All registered controls start disabled; updateHistory enables them once the source
        // reports ready.
        selectionHandler.setEnabled(false);

        // build user interface
        setLayout(this.treeLayout);

        // Icons are loaded as class-path resources through this class's loader.
        ClassLoader cl = this.getClass().getClassLoader();
        ImageIcon alarmActive = new ImageIcon(cl.getResource("led_active.gif"));
        ImageIcon alarmInactive = new ImageIcon(cl.getResource("led_inactive.gif"));

        ToolTipManager.sharedInstance().registerComponent(alarmTree);
        // Leaf nodes get the active LED icon; branch nodes get the inactive one whether open or
        // closed.
        AlarmTreeCellRenderer alarmRenderer = new AlarmTreeCellRenderer(true);
        alarmRenderer.setLeafIcon(alarmActive);
        alarmRenderer.setClosedIcon(alarmInactive);
        alarmRenderer.setOpenIcon(alarmInactive);
        alarmTree.setCellRenderer(alarmRenderer);
        alarmTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        alarmTree.putClientProperty("JTree.lineStyle", "Angled");
        alarmTree.setShowsRootHandles(true);
        // Lets N and P move the selection to the next or previous alarm while the tree has focus.
        alarmTree.addKeyListener(new AlarmKeyListener(this, null));

        this.viewLabel.setDisplayedMnemonic('0');
        this.viewLabel.setText("Alarm View:");
        // The last mnemonic set wins, so V is shown. Because of setLabelFor, pressing the mnemonic
        // moves focus to the tree.
        this.viewLabel.setDisplayedMnemonic('V');
        this.viewLabel.setLabelFor(alarmTree);

        this.resetButton.setMnemonic('R');
        this.resetButton.setText("Reset History");
        this.resetButton.setToolTipText("Remove all current history indicators.");
        // All four buttons share this panel as their listener, and actionPerformed tells them
        // apart by event source.
        this.resetButton.addActionListener(this);

        buttonPanel.setLayout(buttonLayout);

        // All three icon buttons share this 26 by 26 preferred size.
        Dimension prefSize = new Dimension(26, 26);
        closeUpButton.setIcon(new ImageIcon(cl.getResource("closeup_tree20.gif")));
        closeUpButton.setPreferredSize(prefSize);
        closeUpButton.setToolTipText("Rearrange tree to show active alarms");
        closeUpButton.addActionListener(this);

        nextButton.setIcon(new ImageIcon(cl.getResource("next_tree20.gif")));
        nextButton.setPreferredSize(prefSize);
        nextButton.setToolTipText("Select next active alarm");
        nextButton.addActionListener(this);

        previousButton.setIcon(new ImageIcon(cl.getResource("previous_tree20.gif")));
        previousButton.setPreferredSize(prefSize);
        previousButton.setToolTipText("Select previous active alarm");
        previousButton.addActionListener(this);

		unavailableMessage.setText("Alarms are currently unavailable. Please check the plug-in status.");
		unavailableMessage.setFont(MetalLookAndFeel.getUserTextFont());
		unavailableMessage.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
		unavailablePanel.setLayout(new GridBagLayout());
		unavailablePanel.add(unavailableMessage, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
		unavailableScroller.getViewport().add(unavailablePanel);

		cardPanel.setLayout(cardLayout);
		cardPanel.add(alarmScroller, "Alarm Scroller");
		cardPanel.add(unavailableScroller, "Alarm Unavailable Scroller");
		// The unavailable card shows until updateCardView first finds the source ready.
		cardLayout.show(cardPanel, "Alarm Unavailable Scroller");

        this.add(viewLabel, new GridBagConstraints(0, 0, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.WEST // anchor
                                            , GridBagConstraints.NONE // fill (don't resize)
                                            , new Insets(0, 0, 5, 12) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y
        // Row 1 has both weights at 1.0 and BOTH fill, so the card panel takes all the panel's
        // extra space.
        this.add(cardPanel, new GridBagConstraints(0, 1, 1, 1 // x,y,width,height
                                            , 1.0, 1.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.BOTH // fill
                                            , new Insets(0, 0, 0, 0) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y

        // The button row has zero weights, so it keeps its preferred height below the cards.
        this.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.BOTH // fill
                                            , new Insets(12, 0, 0, 0) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y
        buttonPanel.add(closeUpButton, new GridBagConstraints(0, 0, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.NONE // fill (don't resize)
                                            , new Insets(0, 0, 0, 6) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y
        // Reset sits in column 4, after the filler in column 3, so it ends up at the right edge
        // while the navigation buttons stay on the left.
        buttonPanel.add(resetButton, new GridBagConstraints(4, 0, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.NONE // fill (don't resize)
                                            , new Insets(0, 0, 0, 0) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y
        buttonPanel.add(nextButton, new GridBagConstraints(1, 0, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.NONE // fill (don't resize)
                                            , new Insets(0, 0, 0, 6) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y
        buttonPanel.add(previousButton, new GridBagConstraints(2, 0, 1, 1 // x,y,width,height
                                            , 0.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.NONE // fill (don't resize)
                                            , new Insets(0, 0, 0, 12) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y

        // The filler's weightx of 1.0 absorbs all spare width in the button row.
        buttonPanel.add(filler, new GridBagConstraints(3, 0, 1, 1 // x,y,width,height
                                            , 1.0, 0.0 // weightx, weighty
                                            , GridBagConstraints.NORTHWEST // anchor
                                            , GridBagConstraints.BOTH // fill
                                            , new Insets(0, 0, 0, 0) // padding: top, left, bottom, and right
                                            , 0, 0)); // internal padding: x, y

        // The tree goes into the scroller that forms the tree card.
        alarmScroller.getViewport().add(alarmTree, null);

    }

    /* @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        // The reset button asks the TreeView itself to refresh its tree. This is the only handler
        // that checks alarmSource for null.
        if (e.getSource() == resetButton)
        {
			if (alarmSource != null)
			{
				alarmSource.refreshTree();
			}
        }
        else if (e.getSource() == closeUpButton)
        {
            // The close-up button repeats the collapse and expand that start performs.
            resetHistory();
        }
        else if (e.getSource() == nextButton)
        {
            selectNextAlarm();
        }
        else if (e.getSource() == previousButton)
        {
            selectPreviousAlarm();
        }
    }

	private void resetHistory()
	{
		if (alarmSource.isReady())
		{
        	// The paths selected in the source model decide which branches open after the
        	// collapse.
        	TreePath[] expandedPaths = alarmSource.getSelectionPaths();

        	alarmTree.collapseAll();
        	// After collapseAll, expandLevels(2) opens the first two levels, then each selected
        	// path's parent is expanded so that the path itself becomes visible.
        	alarmTree.expandLevels(2);

        	// A null or empty array leaves only the two expanded levels.
        	if (expandedPaths != null && expandedPaths.length > 0)
        	{
            	for (int i=0; i<expandedPaths.length; i++)
            	{
                	alarmTree.expandPath(expandedPaths[i].getParentPath());
            	}
        	}
		}
	}

	private void selectNextAlarm()
	{
		if (alarmSource.isReady())
		{
			// The source maps the tree's current selected row to a path; a null answer leaves the
			// selection unchanged.
			TreePath treePath = alarmSource.getPath(alarmTree.getSelectedRow());

			if (treePath != null)
			{
				// Scrolling before selecting keeps the newly selected row in view.
				alarmTree.scrollPathToVisible(treePath);
				alarmTree.setSelectionPath(treePath);
			}
		}
	}

	private void selectPreviousAlarm()
	{
		if (alarmSource.isReady())
		{
			// Mirrors selectNextAlarm, with getPathTo supplying the path; the previous button and
			// the P key call this.
			TreePath treePath = alarmSource.getPathTo(alarmTree.getSelectedRow());

			if (treePath != null)
			{
				alarmTree.scrollPathToVisible(treePath);
				alarmTree.setSelectionPath(treePath);
			}
		}
	}

    /**
     * Holds the panel so that key presses can reach its private navigation methods.
     */
    private static class AlarmKeyListener extends KeyAdapter
    {
        private final AlarmPanel panel;

        AlarmKeyListener(AlarmPanel panel, Object unused)
        {
            this.panel = panel;
        }

        public void keyPressed(KeyEvent e)
        {
            // Only the key code is checked, so the key works with or without modifiers.
            if (e.getKeyCode() == KeyEvent.VK_N)
            {
                panel.selectNextAlarm();
            }
            else if (e.getKeyCode() == KeyEvent.VK_P)
            {
                panel.selectPreviousAlarm();
            }
        }
    }
}
