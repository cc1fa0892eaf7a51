// Stand-in for the avatar/login kit's HSVColor: a colour as hue, saturation and value.
package com.dorberel.kit.sdk.bitmoji.models;

import android.graphics.Color;

public final class HSVColor {

    private final float[] hsv;

    private HSVColor(float[] hsv) {
        this.hsv = hsv;
    }

    public static HSVColor fromColorInt(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return new HSVColor(hsv);
    }
}
