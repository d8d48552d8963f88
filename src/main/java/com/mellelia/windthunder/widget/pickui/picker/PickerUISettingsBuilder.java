/*
 * Fluent builder over a single PickerUISettings. Each with-method writes one field and returns the
 * builder. build returns that same object rather than a copy, so with-calls made afterwards still
 * change settings that were already handed out.
 */
package com.mellelia.windthunder.widget.pickui.picker;

import java.util.List;

public class PickerUISettingsBuilder {
    private final PickerUISettings settings = new PickerUISettings();

    public PickerUISettingsBuilder withItems(List<String> items) {
        settings.items = items;
        return this;
    }

    public PickerUISettingsBuilder withBackgroundColor(int colorRes) {
        settings.backgroundColor = colorRes;
        return this;
    }

    public PickerUISettingsBuilder withAutoDismiss(boolean autoDismiss) {
        settings.autoDismiss = autoDismiss;
        return this;
    }

    public PickerUISettingsBuilder withItemsClickables(boolean itemsClickables) {
        settings.itemsClickables = itemsClickables;
        return this;
    }

    /**
     * Kept with the settings; this picker draws no blurred background.
     */
    public PickerUISettingsBuilder withBlur(boolean blur) {
        settings.blur = blur;
        return this;
    }

    /**
     * Every call returns the same instance, so two builds share state.
     */
    public PickerUISettings build() {
        return settings;
    }
}
