// Stand-in for the AdMob interstitial ad: never loaded, so never ready and nothing to show.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class InterstitialAdWrapper {
    public boolean getReady() { return false; }
    public void Show(BA ba) { }
}
