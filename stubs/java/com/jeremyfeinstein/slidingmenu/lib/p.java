// Stand-in for SlidingMenu's OnOpenListener (obfuscated p): a() is told when the menu starts to open.
package com.jeremyfeinstein.slidingmenu.lib;

public interface p {
    void a();
}
