// Stand-in for spinnerwheel's AbstractWheel: shows the items around the current one; a tap on an item makes it current.
package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbstractWheel extends LinearLayout {
    private static final int VISIBLE_AROUND = 2;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItems();
        }
    };

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = viewAdapter;
        adapter.registerDataSetObserver(observer);
        showItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Rebuilds plain child views for the current item and up to two on each side on every change,
     * with none of the scrolling or animation of the library's wheel.
     */
    private void showItems() {
        removeAllViews();
        int last = Math.min(adapter.getItemsCount() - 1, currentItem + VISIBLE_AROUND);
        for (int i = Math.max(0, currentItem - VISIBLE_AROUND); i <= last; i++) {
            final int index = i;
            View item = adapter.getItem(i, this);
            item.setSelected(i == currentItem);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(item);
        }
    }
}
