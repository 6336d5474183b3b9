// Stand-in for the chart library, which no registry here serves: it keeps the data it is given
// and draws nothing more.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {Color.rgb(230, 120, 60), Color.rgb(240, 190, 60)};
    public static final int[] JOYFUL_COLORS = {Color.rgb(90, 170, 90), Color.rgb(60, 150, 200)};
    public static final int[] COLORFUL_COLORS = {Color.rgb(150, 90, 190), Color.rgb(220, 80, 110)};
    public static final int[] LIBERTY_COLORS = {Color.rgb(70, 110, 160), Color.rgb(120, 120, 120)};
    public static final int[] PASTEL_COLORS = {Color.rgb(160, 200, 120), Color.rgb(200, 150, 110)};

    public static int getHoloBlue() {
        return Color.rgb(50, 160, 220);
    }
}
