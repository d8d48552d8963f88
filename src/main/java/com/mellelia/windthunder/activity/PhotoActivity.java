/*
 * Shows a full-screen, swipeable gallery of the bitmaps in the static photos list, one
 * black-backed ImageView per bitmap. The intent extra "ID" picks the first page shown, defaulting
 * to 0.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.mellelia.windthunder.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity{
	
	private ViewPager viewPager;
	/**
	 * Static and shared, so callers fill it before starting this activity; the pages are built
	 * from it once, in onCreate.
	 */
	public static List<Bitmap>photos=new ArrayList<Bitmap>();
	/**
	 * Created on the first addPage call.
	 */
	private ArrayList<View> pageViews = null;//聚合放大图片
	private PhotoPagerAdapter pagerAdapter;

	@SuppressWarnings("deprecation")
	private void addPage(Bitmap bitmap){
		if(pageViews==null){
			pageViews=new ArrayList<View>();
		}
		ImageView imageView=new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		// Each page fills the pager in both directions.
		LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(layoutParams);
		pageViews.add(imageView);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		viewPager=(ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < photos.size(); i++) {
			addPage(photos.get(i));
		}
		// With an empty photos list no page is added, and pageViews is still null when handed to
		// the adapter.
		pagerAdapter = new PhotoPagerAdapter(this,pageViews); 
		viewPager.setAdapter(pagerAdapter);
		int id=getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(id);
	}
	
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
}
