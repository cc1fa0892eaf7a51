// Stand-in for the Appodeal ads SDK (com.appodeal.ads), which no registry here serves. No ad network is
// reached: once initialized for MREC it reports an MREC as ready and hands out a plain placeholder view.
package com.appodeal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class Appodeal {

    public static final int MREC = 256;

    private static int initializedTypes;
    private static boolean muteVideosIfCallsMuted;
    private static boolean locationPermissionCheck = true;
    private static boolean writeExternalStoragePermissionCheck = true;

    private Appodeal() {
    }

    public static synchronized void muteVideosIfCallsMuted(boolean mute) {
        muteVideosIfCallsMuted = mute;
    }

    public static synchronized void disableLocationPermissionCheck() {
        locationPermissionCheck = false;
    }

    public static synchronized void disableWriteExternalStoragePermissionCheck() {
        writeExternalStoragePermissionCheck = false;
    }

    public static synchronized void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initializedTypes |= adTypes;
    }

    /** True once initialized for the ad type: the placeholder is always ready. */
    public static synchronized boolean canShow(int adType) {
        return (initializedTypes & adType) == adType;
    }

    /** A plain placeholder in the MREC's place. */
    public static View getMrecView(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("MREC");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xB0, 0xBE, 0xC5));
        view.setTextColor(Color.rgb(0x26, 0x32, 0x38));
        return view;
    }
}
