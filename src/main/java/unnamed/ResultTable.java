/*
 * Data item list that polls two columns, a name and an integer type, through a transaction poller
 * and builds one LabelSetting per answer. Settings build up in collected until commit copies them
 * into an array, passes it to setItems and publishes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResultTable
    extends DataItemList implements Activatable2 {

    private LabelSetting labels[];

    private final List collected;

    private TransactionPoller poller = null;
    
    public ResultTable(String title, Clock temporary, Provider source) {
        super(title);
        collected = new ArrayList();
        poller = new TransactionPoller(this, temporary, source);
    }

    public void onRateChanged(int i) {
        // The argument is ignored, and the delay is taken from getRate instead.
        poller.setDelay(getRate());
    }

    public void onRefresh() {
    } // do nothing

    public void onRunningChanged(boolean enabled) {
        // The running flag is inverted to become the poller's paused flag.
        poller.setPaused(!enabled);
    }

    public void onStart() {
        poller.start7();
    }

    public void onStop() {
        poller.stop();
    }

    public void populate(ColumnSink sink) {
        sink.write(new DisplayStringObject(poller.getIdentity(), 80, 0)); // name
        sink.write(new IntegerValue(poller.getIdentity(), 84, 0)); // type
    }

    public void onValues(Object[] data) {
        // A payload value of 1 in data[0] starts a new pass, so settings collected earlier are
        // dropped.
        if (((DataRecord)data[0]).getPayload().getIntValue() == 1) {
            collected.clear();
        }
        LabelSetting setting = new LabelSetting();
        DisplayStringObject name = (DisplayStringObject)data[0];
        String value = name.getValue();
        try {
            setting.setName(value);
        } catch (IllegalArgumentException ignored) {
            // A name that setName rejects is tried again, cut to its first 32 characters.
            setting.setName(value.substring(0, 32));
        }
        IntegerValue status = (IntegerValue)data[1];
        try {
            // An unknown type code skips setType instead of dropping the row.
            AlarmCondition type = AlarmCondition.fromCode(status.getValue());
            setting.setType(type);
        } catch (Exception ignored) {
        }
        collected.add(setting);
    }

    public void commit() {
        // labels is rebuilt on every commit; collected is not cleared here, only when a new pass
        // begins in onValues.
        labels = new LabelSetting[collected.size()];
        for (int i = 0; i < collected.size(); i++) {
            LabelSetting record = (LabelSetting)collected.get(i);
            labels[i] = record;
        }
        setItems(labels);
        publish();
    }
}
