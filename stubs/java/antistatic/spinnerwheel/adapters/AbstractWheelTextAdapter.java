// Stand-in for spinnerwheel's AbstractWheelTextAdapter: item views from a layout, texts getItemText(index), count getItemsCount().
package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private final DataSetObservable observers = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();

    // Tells the wheels showing this adapter that its items changed.
    public void notifyDataChangedEvent() {
        observers.notifyChanged();
    }

    /**
     * Inflates a new view on every call, with none of the library adapter's view reuse, text
     * styling or range check that returns null outside the items.
     */
    public View getItem(int index, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
