// Stand-in for SlidingMenu's OnClosedListener (obfuscated o): a() is told when the menu has closed.
package com.jeremyfeinstein.slidingmenu.lib;

public interface o {
    void a();
}
