// Stand-in for SlidingMenu's OnOpenedListener (obfuscated q): a() is told when the menu has opened.
package com.jeremyfeinstein.slidingmenu.lib;

public interface q {
    void a();
}
