/*
 * Caches child view lookups in a SparseArray kept as the parent's tag, so repeat calls for an id
 * skip findViewById.
 */
package com.mellelia.windthunder.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static  <T extends View> T findCachedView(View view, int id) {
		// Any other tag fails this cast. A null result is stored but still retried next call.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if(viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if(childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
