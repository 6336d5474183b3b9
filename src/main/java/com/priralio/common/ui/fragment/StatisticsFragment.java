/*
 * Shows totals of either spending or income for a chosen period. select fixes an inclusive start
 * and end for a day, week, month, year or all time, and initData reads bills in that range from
 * DB. It fills a pie chart and a descending per-category list, a list of single bills, the period
 * total, and a 12-bar chart of monthly totals for the current calendar year. Period buttons, the
 * spending/income toggle and the previous/next arrows all arrive through onClick, which updates
 * calendarStartTime, calendarEndTime, type or selectType and reloads. A posted String containing
 * "update" reloads the same range on the main thread.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.beans.CategoryPriceBean;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.activity.AddBillActivity;
import com.priralio.common.ui.activity.BillByCategoryActivity;
import com.priralio.common.ui.adapter.BillAdapter;
import com.priralio.common.utils.ChartUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    /**
     * Label for the current range; select and the arrows write it as MM.dd for a day, MM.dd-MM.dd
     * for a week, yyyy.MM for a month and yyyy for a year.
     */
    TextView mTextMonthDay;
    ImageView iv_top_month;
    ImageView iv_next_month;
    RelativeLayout rl_empty;
    Calendar calendar;
    LinearLayout ll_month;
    BillAdapter statisticsAdapter;
    /**
     * Bills currently given to the main list; the item click listener indexes this field by
     * adapter position, so it must match what the adapter shows.
     */
    List<BillBean> billBeans;
    /**
     * Period buttons in the order day, week, month, year, total, so each index equals the argument
     * select takes.
     */
    List<TextView> list = new ArrayList<>();
    TextView tv_day;
    TextView tv_week;
    TextView tv_month;
    TextView tv_year;
    TextView tv_total;

    int type = 0;//0支出 1收入

    RelativeLayout rl_tool;
    RecyclerView rv_category_bills;
    LinearLayout ll_total;
    LinearLayout ll_list_everyday;
    TextView tv_out_total;
    TextView tv_in_total;
    LinearLayout ll_chart;

    PieChart mPieChart;

    TextView tv_type_out;
    TextView tv_type_in;
    LinearLayout ll_in;
    LinearLayout ll_out;

    RelativeLayout rl_date_select;

    /**
     * Current period kind: 0 day, 1 week, 2 month, 3 year, 4 all time. The default 2 matches the
     * select(2) call in initView.
     */
    int selectType = 2;
    /**
     * Inclusive bounds of the range on screen, where the end is one millisecond before the next
     * period starts; the arrows shift them in place and every reload reads them.
     */
    Calendar calendarStartTime;
    Calendar calendarEndTime;

    BarChart barChart;
    /**
     * Scratch results of select, copied into the two calendars before loading.
     */
    long startTime;
    long endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View mRootView) {
        // Registration lets handleEventMessage receive posts; onDestroy unregisters, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        mTextMonthDay = mRootView.findViewById(R.id.tv_month_day);
        iv_top_month = mRootView.findViewById(R.id.iv_top_month);
        iv_next_month = mRootView.findViewById(R.id.iv_next_month);
        ll_month = mRootView.findViewById(R.id.ll_month);
        rl_empty = mRootView.findViewById(R.id.rl_empty);
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddBillActivity.class);
                // A new bill from the empty state is pre-dated to today, passed as a yyyy-MM-dd
                // string.
                intent.putExtra("date", DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"));
                startActivity(intent);
                CommUtils.report("event_statisticsFragment_empty");
            }
        });
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new BillAdapter();
        mRecyclerView.setAdapter(statisticsAdapter);

        statisticsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), AddBillActivity.class);
                // Looks up the tapped bill in the billBeans field rather than through the adapter,
                // which relies on initData giving the adapter that same list.
                intent.putExtra("id", billBeans.get(position).getId());
                startActivity(intent);
                CommUtils.report("event_statisticsFragment_item_click");

            }
        });

        // Both calendars must exist before select runs, because select writes the computed range
        // into them.
        calendarStartTime = Calendar.getInstance();
        calendarEndTime = Calendar.getInstance();

        // These fields must already be bound here, since select calls setBackgroundResource on
        // every entry in the list.
        list.add(tv_day);
        list.add(tv_week);
        list.add(tv_month);
        list.add(tv_year);
        list.add(tv_total);

        // Starts on the current month, which also triggers the first data load.
        select(2);

    }

    /**
     * Rebuilds every section for the range [startTime, endTime] and the current type. It runs one
     * query per category for the pie and the category list, one query for the range for the bill
     * list and the total, and twelve monthly queries for the bar chart. Each period change, type
     * toggle, arrow tap or update event calls it again.
     */
    protected void initData(long startTime, long endTime) {
        List<List<BillBean>> billBeanLists = new ArrayList<>();
        // Only categories of the current type are queried, and categories with no bills in the
        // range are dropped, so the pie never gets a zero-sized slice.
        List<CategoryBean> categories = DB.categoryDao().selectByType(type);
        for (int i = 0; i < categories.size(); i++) {
            List<BillBean> billBeans = DB.billDao().selectByCategory(startTime, endTime, categories.get(i).getName(), type);
            if (billBeans != null && billBeans.size() > 0) {
                billBeanLists.add(billBeans);
            }
        }
        /**饼图*/
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<CategoryPriceBean> billPriceBeans = new ArrayList<>();
        for (int i = 0; i < billBeanLists.size(); i++) {
            List<BillBean> billBeans = billBeanLists.get(i);
            // Sums one category's bills; the label is read back from the bills, and the last
            // bill's value wins. For example, bills of 12.5 and 7.5 give one slice and one row
            // worth 20.0.
            float price = 0;
            String categoryType = "";
            for (int j = 0; j < billBeans.size(); j++) {
                price += billBeans.get(j).getPrice();
                categoryType = billBeans.get(j).getCategory();
            }
            CategoryPriceBean billPriceBean = new CategoryPriceBean(categoryType, price);
            billPriceBeans.add(billPriceBean);
            entries.add(new PieEntry(price, categoryType));
        }
        // An empty entries list means no category had any bill in the range, so the pie and the
        // category list are hidden.
        if (entries.size() > 0) {
            initPieChart(entries, mPieChart, type == 0 ? "支出分析" : "收入分析");
            mPieChart.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on every reload, and the click listener
            // below is attached to that new adapter.
            rv_category_bills.setLayoutManager(new LinearLayoutManager(getActivity()));
            categoryAdapter = new CategoryAdapter();
            rv_category_bills.setAdapter(categoryAdapter);

            // Sorting happens before the adapter receives the list, so positions in the click
            // listener below refer to the descending order the user sees.
            Collections.sort(billPriceBeans, new MyComparator());
            categoryAdapter.setNewInstance(billPriceBeans);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //分类查看
                    Intent intent = new Intent(getActivity(), BillByCategoryActivity.class);
                    // The range and type passed on are the ones from this reload, so the category
                    // screen opens on the same period and kind of bill.
                    intent.putExtra("category", billPriceBeans.get(position).getName());
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });

            rv_category_bills.setVisibility(View.VISIBLE);
        } else {
            mPieChart.setVisibility(View.GONE);
            rv_category_bills.setVisibility(View.GONE);
        }
        // Stays 0 when the range has no bills, so the total then reads 0.00.
        float out = 0;
        billBeans = DB.billDao().selectByDate(startTime, endTime, type);
        if (billBeans != null && billBeans.size() > 0) {
            Log.i("erictest", "selectTimeSpace====" + billBeans.toString());
            out = 0;
            for (int i = 0; i < billBeans.size(); i++) {
                out = out + billBeans.get(i).getPrice();
            }
            statisticsAdapter.setNewData(billBeans);
            mRecyclerView.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
            ll_total.setVisibility(View.VISIBLE);
            ll_list_everyday.setVisibility(View.VISIBLE);
        } else {
            // When the range is empty, the list, totals row, daily section and pie are hidden and
            // the add-bill prompt is shown instead.
            Log.i("erictest", "selectTimeSpace=null");
            mRecyclerView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            ll_total.setVisibility(View.GONE);
            mPieChart.setVisibility(View.GONE);
            ll_list_everyday.setVisibility(View.GONE);
        }

        // Only the total row for the current type is written and shown; the other row is hidden
        // but keeps its previous text.
        if (type == 0) {
            tv_out_total.setText(String.format("%.2f", out));
            ll_out.setVisibility(View.VISIBLE);
            ll_in.setVisibility(View.GONE);
        } else {
            tv_in_total.setText(String.format("%.2f", out));
            ll_out.setVisibility(View.GONE);
            ll_in.setVisibility(View.VISIBLE);
        }

        //图表
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Calendar calendar = Calendar.getInstance();
            // Month i of this year, starting on its first day at midnight.
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long startTimeChart = calendar.getTimeInMillis();
            Log.i("erictest", "charttime:start=" + DateUtils.l2s(calendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));
            // The end is one second before the next month begins; for i = 1 in a non-leap year
            // that is 1 March 00:00:00 minus 1 s, which is 28 February 23:59:59.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.SECOND, -1);
            long endTimeChart = calendar.getTimeInMillis();
            Log.i("erictest", "charttime:end=" + DateUtils.l2s(calendar.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));
            float totalItem = 0;
            List<BillBean> billBeans = DB.billDao().selectByDate(startTimeChart, endTimeChart, type);
            for (BillBean bean : billBeans) {
                totalItem += bean.getPrice();
            }
            list.add(totalItem);
        }

        if(list.size()>0){
            ll_chart.setVisibility(View.VISIBLE);
            // ChartUtils draws the twelve values; both selection callbacks do nothing, so taps on
            // bars only affect the chart itself.
            ChartUtils.setBarChart(getActivity(), barChart, list, new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });
        }else {
            ll_chart.setVisibility(View.GONE);
        }

    }

    CategoryAdapter categoryAdapter;

    /**
     * Adapter for the per-category list: one row per category with its name and its amount to two
     * decimals followed by the currency character. It starts empty and is filled by setNewInstance
     * in initData.
     */
    public class CategoryAdapter extends BaseQuickAdapter<CategoryPriceBean, BaseViewHolder> {
        public CategoryAdapter() {
            super(R.layout.item_category_statistics, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryPriceBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_price, String.format("%.2f", item.getPrice()) + "元");
        }
    }

    /**
     * Orders categories by amount, largest first; for example, 30 against 50 returns 1, so 50
     * comes first, and equal amounts keep their relative order because Collections.sort is stable.
     */
    class MyComparator implements Comparator<CategoryPriceBean> {
        @Override
        public int compare(CategoryPriceBean o1, CategoryPriceBean o2) {
            if (o1.getPrice() < o2.getPrice()) {
                return 1;
            } else if (o1.getPrice() > o2.getPrice()) {
                return -1;
            }
            return 0;
        }

    }

    /**
     * Single click entry point for the bound views, branching on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:
                select(0);
                break;
            case R.id.tv_week:
                select(1);
                break;
            case R.id.tv_month:
                select(2);
                break;
            case R.id.tv_year:
                select(3);
                break;
            case R.id.tv_total:
                select(4);
                break;
            // Switching type restyles the two toggle buttons and reloads the unchanged range for
            // the other kind of bill.
            case R.id.tv_type_out:
                type = 0;
                tv_type_out.setBackgroundResource(R.drawable.bg_rect_home_5);
                tv_type_out.setTextColor(getResources().getColor(R.color.white));
                tv_type_in.setBackgroundResource(R.drawable.bg_rect_gray2_5);
                tv_type_in.setTextColor(getResources().getColor(R.color.black));
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                break;
            case R.id.tv_type_in:
                type = 1;
                tv_type_in.setBackgroundResource(R.drawable.bg_rect_home_5);
                tv_type_in.setTextColor(getResources().getColor(R.color.white));
                tv_type_out.setBackgroundResource(R.drawable.bg_rect_gray2_5);
                tv_type_out.setTextColor(getResources().getColor(R.color.black));
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                break;
            // The previous arrow moves the range back one period of the current selectType and
            // rewrites the label in the same format select uses.
            case R.id.iv_top_month:
                if (selectType == 0) {
                    calendarStartTime.add(Calendar.DAY_OF_MONTH, -1);
                    calendarStartTime.set(Calendar.HOUR_OF_DAY, 0);
                    calendarStartTime.set(Calendar.MINUTE, 0);
                    calendarStartTime.set(Calendar.SECOND, 0);
                    calendarStartTime.set(Calendar.MILLISECOND, 0);

                    // The end moves to 23:59:59.999 of the new day.
                    calendarEndTime.add(Calendar.DAY_OF_MONTH, -1);
                    calendarEndTime.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEndTime.set(Calendar.MINUTE, 59);
                    calendarEndTime.set(Calendar.SECOND, 59);
                    calendarEndTime.set(Calendar.MILLISECOND, 999);

                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "MM.dd"));

                } else if (selectType == 1) {
                    // A week moves both ends back by 168 hours, so the start stays on Monday at
                    // midnight.
                    calendarStartTime.add(Calendar.HOUR_OF_DAY, -24 * 7);
                    calendarEndTime.add(Calendar.HOUR_OF_DAY, -24 * 7);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "MM.dd") + "-" + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "MM.dd"));

                } else if (selectType == 2) {
                    // For a month, only the start is moved, and the end is then rebuilt from it,
                    // because months differ in length. For example, a start of 1 March becomes 1
                    // February, and the end becomes 1 March minus 1 ms.
                    calendarStartTime.add(Calendar.MONTH, -1);

                    Calendar endTimeOneMonth = Calendar.getInstance();
                    endTimeOneMonth.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    endTimeOneMonth.add(Calendar.MONTH, 1);
                    calendarEndTime.setTimeInMillis(endTimeOneMonth.getTimeInMillis() - 1);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM"));

                } else if (selectType == 3) {
                    // A year moves both ends, so the range stays 1 January 00:00 to 31 December
                    // 23:59:59.999.
                    calendarStartTime.add(Calendar.YEAR, -1);
                    calendarEndTime.add(Calendar.YEAR, -1);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy"));
                }
                // In all-time mode no branch above matches and the unchanged range is reloaded;
                // the arrows are hidden in that mode by select.
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                CommUtils.report("event_statistics_top_month");
                Log.i("erictest", "1111111111111122222" + DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss") + "  " + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));

                break;

            case R.id.iv_next_month:
                // The next arrow mirrors the previous one, moving each end forward by the same
                // amount.
                if (selectType == 0) {
                    calendarStartTime.add(Calendar.DAY_OF_MONTH, 1);
                    calendarStartTime.set(Calendar.HOUR_OF_DAY, 0);
                    calendarStartTime.set(Calendar.MINUTE, 0);
                    calendarStartTime.set(Calendar.SECOND, 0);
                    calendarStartTime.set(Calendar.MILLISECOND, 0);

                    calendarEndTime.add(Calendar.DAY_OF_MONTH, 1);
                    calendarEndTime.set(Calendar.HOUR_OF_DAY, 23);
                    calendarEndTime.set(Calendar.MINUTE, 59);
                    calendarEndTime.set(Calendar.SECOND, 59);
                    calendarEndTime.set(Calendar.MILLISECOND, 999);

                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "MM.dd"));
                } else if (selectType == 1) {
                    calendarStartTime.add(Calendar.HOUR_OF_DAY, 24 * 7);
                    calendarEndTime.add(Calendar.HOUR_OF_DAY, 24 * 7);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "MM.dd") + "-" + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "MM.dd"));

                } else if (selectType == 2) {
                    // For example, a start of 1 January becomes 1 February, and the end is rebuilt
                    // as the last millisecond of February, whether it has 28 or 29 days.
                    calendarStartTime.add(Calendar.MONTH, 1);
                    Calendar endTimeOneMonth = Calendar.getInstance();
                    endTimeOneMonth.setTimeInMillis(calendarStartTime.getTimeInMillis());
                    endTimeOneMonth.add(Calendar.MONTH, 1);
                    calendarEndTime.setTimeInMillis(endTimeOneMonth.getTimeInMillis() - 1);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy.MM"));

                } else if (selectType == 3) {
                    calendarStartTime.add(Calendar.YEAR, 1);
                    calendarEndTime.add(Calendar.YEAR, 1);
                    mTextMonthDay.setText(DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy"));

                }
                Log.i("erictest", "11111111111111" + DateUtils.l2s(calendarStartTime.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss") + "  " + DateUtils.l2s(calendarEndTime.getTimeInMillis(), "yyyy年MM月dd日 HH:mm:ss"));
                initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
                CommUtils.report("event_statistics_next_month");

                break;
        }
    }

    /**
     * Highlights button i, computes the range for that period around now, stores it in both
     * calendars and reloads. The value i must be 0 to 4, because list holds five buttons and
     * selectType drives the arrows.
     */
    private void select(int i) {
        CommUtils.report("click_datafregment_date" + i);

        for (int x = 0; x < list.size(); x++) {
            TextView textView = list.get(x);
            if (i == x) {
                textView.setBackgroundResource(R.drawable.bg_rect_white_5);
            } else {
                textView.setBackgroundResource(R.drawable.bg_rect_gray2_5);
            }
        }

        selectType = i;

        Calendar calCurrent = Calendar.getInstance();
        calCurrent.setTime(new Date());

        // A day runs from midnight to the next midnight minus 1 ms.
        if (i == 0) {
            calCurrent.set(Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(Calendar.MINUTE, 0);
            calCurrent.set(Calendar.SECOND, 0);
            calCurrent.set(Calendar.MILLISECOND, 0);
            long timeSpaceBegin = calCurrent.getTimeInMillis();
            startTime = timeSpaceBegin;
            calCurrent.add(Calendar.DAY_OF_MONTH, 1);
            long timeSpaceEnd = calCurrent.getTimeInMillis() - 1;
            endTime = timeSpaceEnd;
            mTextMonthDay.setText(DateUtils.l2s(timeSpaceBegin, "MM.dd"));
            Log.i("erictest", "11111111111111333333" + DateUtils.l2s(timeSpaceBegin, "yyyy年MM月dd日 HH:mm:ss") + "  " + DateUtils.l2s(timeSpaceEnd, "yyyy年MM月dd日 HH:mm:ss"));

        } else if (i == 1) {
            calCurrent.set(Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(Calendar.MINUTE, 0);
            calCurrent.set(Calendar.SECOND, 0);
            calCurrent.set(Calendar.MILLISECOND, 0);

            //中国以星期一为一周的开始
            if (calCurrent.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calCurrent.add(Calendar.DAY_OF_YEAR, -6);
            } else {
                //如果不是【周日】，是【周一】~【周六】 ——————》 上一周的星期-目前星期+2(国外与国内逻辑有差异)
                calCurrent.add(Calendar.DAY_OF_YEAR, -calCurrent.get(Calendar.DAY_OF_WEEK) + 2);
            }
            long timeSpaceBegin = calCurrent.getTimeInMillis();
            startTime = timeSpaceBegin;

            // The end is 168 hours after Monday's midnight minus 1 ms, which is the last
            // millisecond of that Sunday.
            calCurrent.add(Calendar.HOUR_OF_DAY, 24 * 7);

            long timeSpaceEnd = calCurrent.getTimeInMillis() - 1;
            endTime = timeSpaceEnd;
            mTextMonthDay.setText(DateUtils.l2s(timeSpaceBegin, "MM.dd") + "-" + DateUtils.l2s(timeSpaceEnd, "MM.dd"));

        } else if (i == 2) {
            // A month runs from its first day at midnight to the first of the next month minus 1
            // ms.
            calCurrent.set(Calendar.DAY_OF_MONTH, 1);
            calCurrent.set(Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(Calendar.MINUTE, 0);
            calCurrent.set(Calendar.SECOND, 0);
            calCurrent.set(Calendar.MILLISECOND, 0);
            long timeSpaceBegin = calCurrent.getTimeInMillis();
            startTime = timeSpaceBegin;
            calCurrent.add(Calendar.MONTH, 1);
            long timeSpaceEnd = calCurrent.getTimeInMillis() - 1;
            endTime = timeSpaceEnd;
            mTextMonthDay.setText(DateUtils.l2s(timeSpaceBegin, "yyyy.MM"));

        } else if (i == 3) {
            // A year runs from 1 January at midnight to the next 1 January minus 1 ms.
            calCurrent.set(Calendar.MONTH, 0);
            calCurrent.set(Calendar.DAY_OF_MONTH, 1);
            calCurrent.set(Calendar.HOUR_OF_DAY, 0);
            calCurrent.set(Calendar.MINUTE, 0);
            calCurrent.set(Calendar.SECOND, 0);
            calCurrent.set(Calendar.MILLISECOND, 0);
            long timeSpaceBegin = calCurrent.getTimeInMillis();
            startTime = timeSpaceBegin;
            calCurrent.add(Calendar.YEAR, 1);
            long timeSpaceEnd = calCurrent.getTimeInMillis() - 1;
            endTime = timeSpaceEnd;
            mTextMonthDay.setText(DateUtils.l2s(timeSpaceBegin, "yyyy"));

        } else if (i == 4) {
            // All time spans from the epoch to Long.MAX_VALUE, so every bill with a non-negative
            // timestamp is included; this mode sets no label text.
            startTime = 0;
            endTime = Long.MAX_VALUE;
        }

        // The date bar with the arrows is hidden for all time, because that range has no neighbour
        // to step to.
        if (i == 4) {
            rl_date_select.setVisibility(View.GONE);
        } else {
            rl_date_select.setVisibility(View.VISIBLE);
        }

        // Storing the range in the calendars lets the arrows, the type toggle and update events
        // reuse it later.
        calendarStartTime.setTimeInMillis(startTime);
        calendarEndTime.setTimeInMillis(endTime);
        initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
    }

    /**
     * Delivered on the main thread, so the view updates in initData can run directly; any String
     * event containing "update" reloads the current range and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventMessage(String eventBusBean) {
        if (eventBusBean.contains("update")) {
            initData(calendarStartTime.getTimeInMillis(), calendarEndTime.getTimeInMillis());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Configures a donut chart whose slices show each category's share as a percentage instead of
     * its amount. The hole takes 58% of the radius, with a translucent white ring out to 61%. The
     * centre shows the given title, and the legend sits top right, vertical and outside the pie.
     * Data is set before the 1400 ms animation starts.
     */
    private void initPieChart(ArrayList<PieEntry> entries, PieChart mPieChart, String centerText) {
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText(generateCenterSpannableText(centerText));

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        setData(entries, mPieChart);

        mPieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
    }

    private SpannableString generateCenterSpannableText(String content) {

        return new SpannableString(content);

    }

    /**
     * Builds the data set from the entries with an empty label, using one long palette made by
     * joining several ColorTemplate sets.
     */
    private void setData(ArrayList<PieEntry> entries, PieChart mPieChart) {

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        // When there are more slices than colours, the library reuses the palette from its start.
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Values are formatted as percentages to match setUsePercentValues in initPieChart.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }

    /**
     * Variant layout with a disabled legend and wider side offsets; the second setExtraOffsets
     * call replaces the first. Here the animation starts before setData2 supplies the data.
     */
    private void initPieChart2(ArrayList<PieEntry> entries, PieChart mPieChart, String centerText) {
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);

        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText(generateCenterSpannableText(centerText));

        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        setData2(entries, mPieChart);
    }

    private void setData2(ArrayList<PieEntry> entries, PieChart mPieChart) {

        // Unlike setData, the values are drawn outside the slices in black, on leader lines whose
        // shape the three ValueLine settings below control.
        PieDataSet dataSet = new PieDataSet(entries, "sfsf");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }
}
