// Stand-in for in-app billing: always answers unpaid unless a test sets purchased.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;

public class billing {
    public static boolean purchased = false;
    public BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    public boolean _ispremium() {
        return purchased;
    }
}
