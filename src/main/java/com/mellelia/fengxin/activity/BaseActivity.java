/*
 * Empty Activity subclass that the screens here extend without adding behavior.
 */
package com.mellelia.fengxin.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
