// Stand-in for spinnerwheel's text adapter (a.b_2): item views from a layout, texts a(index), count b().
package antistatic.spinnerwheel.a;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class b_2 {
    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private final DataSetObservable observers = new DataSetObservable();

    protected b_2(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract CharSequence a(int index);

    public abstract int b();

    // Tells the wheels showing this adapter that its items changed.
    public void a() {
        observers.notifyChanged();
    }

    public void notifyDataChanged() {
        a();
    }

    public View getItem(int index, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) view.findViewById(itemTextResource)).setText(a(index));
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.unregisterObserver(observer);
    }
}
