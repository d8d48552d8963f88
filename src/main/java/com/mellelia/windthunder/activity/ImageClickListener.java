/*
 * Taps on the image itself reuse ContentClickListener's behaviour unchanged.
 */
package com.mellelia.windthunder.activity;

/**
 * A tap on the picture closes it with a fade, like a tap beside it.
 */
class ImageClickListener extends ContentClickListener {

    ImageClickListener(ShowImageSmgActivity activity) {
        super(activity);
    }
}
