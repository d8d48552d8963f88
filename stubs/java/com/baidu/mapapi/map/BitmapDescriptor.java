// Stand-in for Baidu map's BitmapDescriptor: a marker's look, kept as the view (or image resource) it is made from.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BitmapDescriptor {
    private final View view;
    private final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }

    /**
     * Keeps the live view, where Baidu map draws a fixed bitmap of it.
     */
    View createView(Context context) {
        if (view == null) {
            ImageView image = new ImageView(context);
            image.setImageResource(resourceId);
            return image;
        }
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
