/*
 * Plain holder of package-private fields, filled by PickerUISettingsBuilder and read by
 * PickerUI.setSettings. Fields left unset keep the Java defaults: null, 0 or false.
 */
package com.mellelia.windthunder.widget.pickui.picker;

import java.util.List;

/**
 * PickerUI 的一组设置，由 PickerUISettingsBuilder 生成
 */
public class PickerUISettings {
    List<String> items;
    int backgroundColor;
    boolean autoDismiss;
    boolean itemsClickables;
    boolean blur;
}
