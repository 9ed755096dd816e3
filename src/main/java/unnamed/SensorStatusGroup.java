package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents collection of status indicators,
 * bound to a view.
 */
public class SensorStatusGroup extends FetchingView implements ComponentContainer3
{
	
	/**
	 * List of rows.
	 */
	private final List rows = new ArrayList();
	
	/**
	 * Status model managed by this node.
	 */
	private final List statusModels = new ArrayList();
	
	/**
	 * Severity models managed by this node.
	 */
	private final List severityModels = new ArrayList();
	
	/**
	 * Status model key.
	 */
	private static final ModelKey statusKey = 
		new ModelKey(ModelName.problemStatusModel, ProtectionRole.MATCH_ANY);

	/**
	 * Severity value model key.
	 */
	private static final ModelKey severityKey = 
		new ModelKey(ModelName.alarmSeveritySensor, ProtectionRole.MATCH_ANY);
	
	/**
	 * Listener to track state of values.
	 */
	private final ChangeListener2 listener;

    /**
     * Creates a status monitor.
     * @param name of the model.
     * @param view that owns this model.
     */
	public SensorStatusGroup(String name, CircuitView view, JobDispatcher layout)
	{
		super(name, view, layout,false);
		Assertions2.requireNonNull(view);
		listener = new StatusListener3(this);
		// The listener exists before the view is attached, so later fetches can register it.
		attachChild(view, false);
	}

	public int getRowCount()
	{
		return rows.size();
	}

	/**
	 * Returns the row at specified index.
	 * @param index
	 */
	public Selectable getRow(int index)
	{
		return (Selectable) rows.get(index);
	}
	
	public AlarmSeverity getSeverityValue(int row)
	{
		// Row index is shared: rows, statusModels and severityModels are filled in step by
		// fetchSucceeded.
		return ((StatusSource2)this.severityModels.get(row)).getSource();
	}	

	public Displayable[] getComponents(int row)
	{
		try
		{
			// Each status model keeps its components at index 0; a rejected index gives an empty
			// array when assertions are off.
			return ((ComponentContainer3)this.statusModels.get(row)).getComponents(0);
		}
		catch(IllegalArgumentException e)
		{
			assert false;
			return new Displayable[0];
		}
	}

	// Collects the components of all rows, skipping repeated labels.
	public Displayable[] getAllEntries()
	{
		List list = new ArrayList();
		for(int i = 0; i < statusModels.size(); i++)
		{
			Displayable[] columns = getComponents(i);
			for(int j = 0; j < columns.length; j++)
			{
				boolean bFound = false;
				// Labels are compared against everything kept so far, so the first component with
				// a label wins and order of first appearance is kept.
				for(int k = 0; k < list.size(); k++)
				{
					Displayable m = (Displayable)list.get(k);
					if(columns[j].getLabel().equals(m.getLabel()))
					{
						bFound = true;
					}
				}
				if(!bFound)
				{
					list.add(columns[j]);
				}
			}
		}
		Displayable [] allEntries = new Displayable[list.size()];
		for(int i = 0; i < list.size(); i++)
		{
			allEntries[i] = (Displayable)list.get(i);
		}
		return allEntries;
	}

	public boolean addComponent(int row, Displayable component)
	{
		boolean valid = false;
		try
		{
			// Returns false if the model rejects the index.
			valid = statusModelAt(row).addComponent(0, component); 
		}
		catch(IllegalArgumentException e)
		{
			assert false;
		}
		
		return valid;
	}

	public Displayable[] getSpareComponents(int row)
	{
		// Simply fetch spares from node for status indicators  
		return statusModelAt(row).getSpareComponents(0);
	}

	public void beforeFetch(OperationRunner register) 
	{
		// Bind to status indicator model and severity sensor model.
		register.run(new ModelKey[]{statusKey});
		// Each key is bound by its own run call.
		register.run(new ModelKey[]{severityKey});
	}

	public void fetchSucceeded()
	{
		Selectable[] rows = getLogicalComponents();
		// All three lists are cleared and refilled together, so index i means the same row in
		// each.
		this.rows.clear(); 
		this.rows.addAll(Arrays.asList(rows));
		this.statusModels.clear();
		this.severityModels.clear();
		
		BindingContext ctx = getFetchedModel();
		for(int i = 0; i < rows.length; i++)
		{
			BaseSettings statusModel = ctx.get(statusKey, rows[i]);
			BaseSettings severityModel = ctx.get(severityKey,rows[i]);
			
			// These checks run only with assertions enabled; otherwise a wrong type shows up later
			// as a ClassCastException in the getters.
			assert statusModel instanceof ComponentContainer3 :
				"Not status indicator model! " + statusModel + " " + i + " " + rows[i];
				
			assert severityModel instanceof StatusSource2 :
				"Not severity value sensor! " + severityModel + " " + i + " " + rows[i];
			
			statusModel.addListener(listener);
			severityModel.addListener(listener);
			
			statusModels.add(statusModel);
			severityModels.add(severityModel);
		}
	}
	
	/**
	 * Detaches the listener from all models.
	 */
	public void onStopped()
	{
		// Both lists must have the same length; the listener comes off both models of every row
		// before the superclass stops.
		assert statusModels.size() == severityModels.size();
		for(int i = 0; i < statusModels.size(); i++)
		{
			BaseSettings node = (BaseSettings) statusModels.get(i);
			assert node instanceof BaseSettings;
			node.removeListener(listener);
			node = (BaseSettings) severityModels.get(i);
			assert node instanceof BaseSettings;
			node.removeListener(listener);
		}
		super.onStopped();
	}

	// Gets a status model by index.
	private ComponentContainer3 statusModelAt(int index)
	{
		return (ComponentContainer3) statusModels.get(index);
	}
	
	private void pollEntries()
	{
		fireUpdate();
	}

	
	/**
	 * Static entry point so outside code can reach the private poll.
	 */
	public static void runPoll(SensorStatusGroup group) {
		group.pollEntries();
	}
}
