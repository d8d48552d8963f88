/*
 * Lets the user pick one time from a list passed in the intent extra "list" and returns it as the
 * extra "time" with RESULT_OK. initViews runs before onCreate reads that list, so the settings
 * builder gets timeList while it is still null; the items are supplied afterwards through
 * setItems. Cancel or a tap on the top area finishes with no result set, which the caller sees as
 * RESULT_CANCELED. Both exits use a fade transition.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.widget.pickui.picker.PickerUI;
import com.mellelia.windthunder.widget.pickui.picker.PickerUISettings;
import com.mellelia.windthunder.widget.pickui.picker.PickerUISettingsBuilder;

import java.util.ArrayList;
import java.util.List;

public class PickAssignTimeActivity extends BaseActivity implements OnClickListener {
	
	/**
	 * Filled from the intent extra "list" in onCreate, after initViews has run.
	 */
	private List<String> timeList;
	
	private Context context;
	
	private PickerUI pickerView;
	private RelativeLayout topLayout;
	private Button cancelButton;
	private Button saveButton;
	
	/**
	 * The value returned on save; onCreate sets it to the first entry, so saving without touching
	 * the picker returns that entry.
	 */
	String selectedTime;
	/**
	 * The centered picker position at start; 0 matches the default selectedTime.
	 */
	int selectedIndex = 0;
	List<String> items = new ArrayList<String>();
	
	private void initViews(){
		pickerView = (PickerUI)findViewById(R.id.picker_ui_view);
		topLayout = (RelativeLayout)findViewById(R.id.rl_one);
		cancelButton = (Button)findViewById(R.id.bt_cancel);
		saveButton = (Button)findViewById(R.id.bt_save);
		
		topLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// timeList is still null when this runs, because onCreate reads the list afterwards.
		PickerUISettings pickerUISettings = new PickerUISettingsBuilder()
			.withItems(timeList).withBackgroundColor(R.color.white).withAutoDismiss(false)
			.withItemsClickables(true).withBlur(true)
			.build();
		pickerView.setSettings(pickerUISettings);
		pickerView.setCenterPosition(selectedIndex);//设置居中的选项
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The top area acts as an outside tap and cancels just like the cancel button, without
		// calling setResult.
		if(id == R.id.rl_one || id == R.id.bt_cancel){
			finish();
			// Called right after finish so the closing animation is a fade.
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}else if(id == R.id.bt_save){
			Intent intent = new Intent();
			intent.putExtra("time", selectedTime);
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_time);
		
		context = this;
		
		initViews();
		
        timeList = (ArrayList<String>)getIntent().getSerializableExtra("list");
        // An empty list makes get(0) throw, and a missing extra makes timeList null, so callers
        // must pass at least one entry.
        selectedTime = timeList.get(0);
        
		pickerView.setItems(context, timeList);
		pickerView.setColorTextCenter(R.color.text_black_new);
		pickerView.setColorTextNoCenter(R.color.text_black_new);
		pickerView.setBackgroundColorPanel(R.color.white);
		pickerView.setLinesColor(R.color.text_grey_new);
		pickerView.setItemsClickables(true);
		pickerView.setAutoDismiss(false);
		// TimePickerItemListener receives this activity to handle taps on picker items.
		pickerView.setOnClickItemPickerUIListener(new TimePickerItemListener(this));
	}

}
