/*
 * Shows one image, whose address arrives in the "url" intent extra, in a draggable image view.
 * initImage starts an asynchronous bitmap download that reports to ImageLoadCallback, and it
 * registers a global-layout listener on the view. bindListeners then attaches click listeners to
 * the image and to its container.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.mellelia.windthunder.R;
import com.mellelia.fengxin.util.Utils;
import com.mellelia.fengxin.widget.DragImageView;
import com.koushikdutta.async.future.FutureCallback;

public class ShowImageSmgActivity extends BaseActivity {
	private String imageUrl;
	private Context context;
	int screenWidth;
	int screenHeight;
	private LinearLayout contentLayout;
	DragImageView dragImageView;
	int imageIndex;
	private ViewTreeObserver viewTreeObserver;
	FutureCallback<Bitmap> imageCallback = new ImageLoadCallback(this);

	public void initImage() {
		dragImageView = (DragImageView) findViewById(R.id.iv_imgsms);
		contentLayout = (LinearLayout) findViewById(R.id.ll_imgsms);
		imageUrl = getIntent().getStringExtra("url");
		// The dialog is shown before the download starts, and hiding it is left to the callback.
		showSmoothDialog(true);
		Utils.downloadImg(context, imageUrl, imageCallback);
		dragImageView.setmActivity(this);
		viewTreeObserver = dragImageView.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ImageLayoutListener(this));
	}

	public void bindListeners() {
		// Runs after initImage, which looks up both views used here.
		dragImageView.setOnClickListener(new ImageClickListener(this));
		contentLayout.setOnClickListener(new ContentClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showimgsmg);
		this.context = this;
		initImage();
		bindListeners();
	}
}
