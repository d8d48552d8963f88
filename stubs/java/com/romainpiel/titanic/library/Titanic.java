// Stand-in for Titanic's animator: start() sets the text of a TitanicTextView pulsing.
package com.romainpiel.titanic.library;

public class Titanic {
    /**
     * The library runs repeating animators that slide a wave mask over the text; this stub only
     * sets a flag and redraws.
     */
    public void start(TitanicTextView textView) {
        textView.sinking = true;
        textView.invalidate();
    }
}
