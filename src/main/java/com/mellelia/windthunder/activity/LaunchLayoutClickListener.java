/*
 * On click, starts the update download, then hides the content area, shows the updating area and
 * animates the given text with Titanic.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.romainpiel.titanic.library.Titanic;
import com.romainpiel.titanic.library.TitanicTextView;

class LaunchLayoutClickListener implements View.OnClickListener {
    final LaunchActivity launchActivity;
    final LinearLayout layoutContent;
    final LinearLayout layoutUpdating;
    final TitanicTextView titanicText;

    LaunchLayoutClickListener(LaunchActivity launchActivity, LinearLayout layoutContent, LinearLayout layoutUpdating, TitanicTextView text) {
        this.launchActivity = launchActivity;
        this.layoutContent = layoutContent;
        this.layoutUpdating = layoutUpdating;
        this.titanicText = text;
    }

    @Override
    public void onClick(View v) {
        // startDownload runs first, so if it throws, the layouts stay unchanged and no animation
        // starts; the exception is only printed.
        try {
            launchActivity.startDownload();
            //显示下载progressbar
            layoutContent.setVisibility(View.GONE);
            layoutUpdating.setVisibility(View.VISIBLE);

            //开始下载动画
            new Titanic().start(titanicText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
