package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventList2 implements Range {

    private List events;

    public EventList2(List events) {
        this.events = events;
    }

    public List getEvents() {
        return events;
    }

    public void setEvents(List events) {
        this.events = events;
    }

    /** Joins the events of all lists. */
    public Range combine(Range[] values) {
        List all = new ArrayList();
        for (int i = 0; i < values.length; i++)
            all.addAll(((EventList2) values[i]).getEvents());
        return new EventList2(all);
    }
}
