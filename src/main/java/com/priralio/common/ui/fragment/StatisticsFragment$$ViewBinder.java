/*
 * Connects the statistics fragment's fields and click handling to views in its inflated layout.
 * bind looks up each required view under source, casts it to the field's type and stores it on the
 * target, and attaches a debounced click listener to the views that accept taps. Every such
 * listener forwards to the fragment's single onClick, which branches on the view id. unbind clears
 * the same fields that bind assigned, so bind must run before the fragment reads any of them.
 */
package com.priralio.common.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priralio.common.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Generic over T, so a subclass of StatisticsFragment can reuse these bindings because the fields
 * are reached through the StatisticsFragment type.
 */
public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound strictly in source order; a missing required view stops binding at that point,
   * so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source
  ) {
    View view;
    // The description string only feeds ButterKnife's error message when the id is absent from the
    // layout; it also names the method, because this view receives a listener as well as a field.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onClick'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    // DebouncingOnClickListener suppresses repeat taps that arrive before it re-enables, so a
    // quick double tap on a period button triggers at most one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onClick'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onClick'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'onClick'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only: they are looked up and cast in one expression and get no
    // listener.
    target.rl_tool = finder.castView((View) finder.findRequiredView(source, R.id.rl_tool, "field 'rl_tool'"), R.id.rl_tool, "field 'rl_tool'");
    target.rv_category_bills = finder.castView((View) finder.findRequiredView(source, R.id.rv_category_bills, "field 'rv_category_bills'"), R.id.rv_category_bills, "field 'rv_category_bills'");
    target.ll_total = finder.castView((View) finder.findRequiredView(source, R.id.ll_total, "field 'll_total'"), R.id.ll_total, "field 'll_total'");
    target.ll_list_everyday = finder.castView((View) finder.findRequiredView(source, R.id.ll_list_everyday, "field 'll_list_everyday'"), R.id.ll_list_everyday, "field 'll_list_everyday'");
    target.tv_out_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_out_total, "field 'tv_out_total'"), R.id.tv_out_total, "field 'tv_out_total'");
    target.tv_in_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_in_total, "field 'tv_in_total'"), R.id.tv_in_total, "field 'tv_in_total'");
    target.ll_chart = finder.castView((View) finder.findRequiredView(source, R.id.ll_chart, "field 'll_chart'"), R.id.ll_chart, "field 'll_chart'");
    target.mPieChart = finder.castView((View) finder.findRequiredView(source, R.id.mPieChart, "field 'mPieChart'"), R.id.mPieChart, "field 'mPieChart'");
    view = finder.findRequiredView(source, R.id.tv_type_out, "field 'tv_type_out' and method 'onClick'");
    target.tv_type_out = finder.castView(view, R.id.tv_type_out, "field 'tv_type_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_in, "field 'tv_type_in' and method 'onClick'");
    target.tv_type_in = finder.castView(view, R.id.tv_type_in, "field 'tv_type_in'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_in = finder.castView((View) finder.findRequiredView(source, R.id.ll_in, "field 'll_in'"), R.id.ll_in, "field 'll_in'");
    target.ll_out = finder.castView((View) finder.findRequiredView(source, R.id.ll_out, "field 'll_out'"), R.id.ll_out, "field 'll_out'");
    target.rl_date_select = finder.castView((View) finder.findRequiredView(source, R.id.rl_date_select, "field 'rl_date_select'"), R.id.rl_date_select, "field 'rl_date_select'");
    // The layout id here is chart, not a name matching the field, so renaming either the id or the
    // field means editing both strings and the id in this line.
    target.barChart = finder.castView((View) finder.findRequiredView(source, R.id.chart, "field 'barChart'"), R.id.chart, "field 'barChart'");
    // The two arrow views get a click listener but no field assignment; the fragment stores its
    // own references to them through findViewById in initView.
    view = finder.findRequiredView(source, R.id.iv_top_month, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next_month, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment keeps no view references after
   * its view is torn down; the arrows are not listed because bind never stored them.
   */
  @Override public void unbind(T target) {
    target.tv_day = null;
    target.tv_week = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_total = null;
    target.rl_tool = null;
    target.rv_category_bills = null;
    target.ll_total = null;
    target.ll_list_everyday = null;
    target.tv_out_total = null;
    target.tv_in_total = null;
    target.ll_chart = null;
    target.mPieChart = null;
    target.tv_type_out = null;
    target.tv_type_in = null;
    target.ll_in = null;
    target.ll_out = null;
    target.rl_date_select = null;
    target.barChart = null;
  }
}
