/*
 * Fills an MPAndroidChart bar chart from a list of floats, attaches a selection listener and
 * redraws it.
 */
package com.priralio.common.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    /**
     * Shows one bar per value, at x 0, 1, 2 and so on.
     */
    public static void setBarChart(Context context, BarChart barChart, List<Float> values, OnChartValueSelectedListener listener) {
        // The list index becomes the x value, so the values 3 and 5 give bars at x 0 and 1, with
        // heights 3 and 5.
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new BarEntry(i, values.get(i)));
        }
        // The data set gets an empty label and replaces any data the chart held before.
        barChart.setData(new BarData(new BarDataSet(entries, "")));
        barChart.setOnChartValueSelectedListener(listener);
        // Redraws the chart so the new data shows at once.
        barChart.invalidate();
    }
}
