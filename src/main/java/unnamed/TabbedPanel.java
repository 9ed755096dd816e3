package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabbedPanel extends JPanel implements Filter {
  // Attributes
  // The tabs
  private JTabbedPane tabs = new JTabbedPane();
  private List children = new ArrayList();

  // Constructors
  // Constructs the container
  public TabbedPanel() {
    initLayout();
  }

  // Constructs the layout
  private void initLayout() {
    tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    tabs.setBorder(BorderFactory.createEmptyBorder());

    setLayout(new BorderLayout());
    add(tabs, BorderLayout.CENTER);

  }

  // Interface
  // Adds a tab
  public void addTab(String title, Component view, Filter handler) {
    tabs.add(title, view);
    children.add(handler);
  }

  // Propagates this listener to the children here
  public void bindListener(ListenerAdapter lm)

  {
    int count = childCount();
    for (int i = 0; i < count; i++) {
      Filter c = childAt(i);
      c.bindListener(lm);
    }
  }

  // Propagates this context to the children here
  public void bind(BindingContext eh)

  {
    int count = childCount();
    for (int i = 0; i < count; i++) {
      Filter c = childAt(i);
      c.bind(eh);
    }
  }

  // Starts the children here
  public void start()

  {
    int count = childCount();
    for (int i = 0; i < count; i++)
      childAt(i).start();
  }

  // Stops the children here
  public void stop()

  {
    int count = childCount();
    for (int i = 0; i < count; i++)
      childAt(i).stop();
  }

  // Resets the children here
  public void reset()

  {
    int count = childCount();
    for (int i = 0; i < count; i++)
      childAt(i).reset();
  }

  // Utility
  // Gets the count of children here
  private int childCount() {
    return children.size();
  }

  // Retrieves a child
  private Filter childAt(int index) {
    return (Filter) children.get(index);
  }
}
