/*
 * Tests the statistics fragment shown on page 1 of the main activity's pager. The first test
 * covers the current month's totals, bill list, category list and chart data, then row taps that
 * start other activities. It also covers switching between expense and income and between periods,
 * a reload on an "update" post, and the empty view. The second test pins the range to fixed dates
 * and checks that each arrow moves it by one period. open() sets main and root, which the other
 * helpers read, so it must run first.
 */
package com.priralio.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priralio.common.AppTest;
import com.priralio.common.R;
import com.priralio.common.beans.CategoryPriceBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class StatisticsFragmentTest extends AppTest {

    private MainActivity main;
    private View root;

    private StatisticsFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        idle();
        // The test relies on getItem(1) giving the fragment the pager shows; its view is kept in
        // root for the lookup helpers.
        StatisticsFragment fragment = (StatisticsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        root = fragment.getView();
        return fragment;
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private BaseQuickAdapter<?, ?> list(int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * The fragment starts activities through its host, so the started intent is read from main.
     */
    private Intent clickRow(int id, int position) {
        clickItem(root.findViewById(id), position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsThePeriodsBillsTotalsAndCharts() {
        long now = System.currentTimeMillis();
        // Day 1 minus one day is the last day of the previous month at the current time, e.g. 15
        // March 2025 gives 28 February.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.DAY_OF_MONTH, -1);
        long lunch = bill("0", "餐饮", 10.25f, now);
        bill("0", "餐饮", 2.25f, now);
        bill("0", "交通", 20f, now);
        bill("1", "生意", 100f, now);
        bill("0", "购物", 5f, lastMonth.getTimeInMillis());
        StatisticsFragment fragment = open();

        assertEquals(DateUtils.l2s(now, "yyyy.MM"), text(R.id.tv_month_day));
        // Three expense bills fall in this month; the income bill and last month's bill are left
        // out.
        assertEquals(3, list(R.id.recyclerView).getItemCount());
        // Expenses this month: 10.25 + 2.25 + 20 = 32.50.
        assertEquals("32.50", text(R.id.tv_out_total));
        // One pie entry per expense category this month: 餐饮 and 交通.
        assertEquals(2, fragment.mPieChart.getData().getDataSet().getEntries().size());
        CategoryPriceBean largest = (CategoryPriceBean) list(R.id.rv_category_bills).getItem(0);
        // The largest comes first: 交通 at 20 is above 餐饮 at 12.50.
        assertEquals("交通", largest.getName());
        // One bar per month; Calendar.MONTH is zero-based, so it indexes the current month's bar,
        // which holds 32.5.
        assertEquals(12, fragment.barChart.getData().getDataSet().getEntries().size());
        assertEquals(32.5f, fragment.barChart.getData().getDataSet().getEntries().get(Calendar.getInstance().get(Calendar.MONTH)).getY(), 0.001);

        // Row 1 is 餐饮, and its intent carries the fragment's own range and type 0.
        Intent row = clickRow(R.id.rv_category_bills, 1);
        assertEquals("餐饮", row.getStringExtra("category"));
        assertEquals(fragment.startTime, row.getLongExtra("startTime", 0));
        assertEquals(fragment.endTime, row.getLongExtra("endTime", 0));
        assertEquals(0, row.getIntExtra("type", -1));
        assertEquals(lunch, clickRow(R.id.recyclerView, 0).getLongExtra("id", 0));

        // Income shows only the 100 bill; expense is selected again before the months are moved.
        click(R.id.tv_type_in);
        assertEquals("100.00", text(R.id.tv_in_total));
        assertEquals(1, list(R.id.recyclerView).getItemCount());
        click(R.id.tv_type_out);

        // Last month holds only the 5 purchase.
        click(R.id.iv_top_month);
        assertEquals(DateUtils.l2s(lastMonth.getTimeInMillis(), "yyyy.MM"), text(R.id.tv_month_day));
        assertEquals(1, list(R.id.recyclerView).getItemCount());
        // The total view hides the date selector and lists all four expense bills; one more bill
        // plus the "update" post makes five.
        click(R.id.tv_total);
        assertEquals(View.GONE, root.findViewById(R.id.rl_date_select).getVisibility());
        assertEquals(4, list(R.id.recyclerView).getItemCount());
        bill("0", "购物", 1f, now);
        EventBus.getDefault().post("update");
        assertEquals(5, list(R.id.recyclerView).getItemCount());

        // One day forward from the day view has no bills, yet the empty view still opens the add
        // screen for today.
        click(R.id.tv_day);
        click(R.id.iv_next_month);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
        click(R.id.rl_empty);
        assertEquals(DateUtils.l2s(now, "yyyy-MM-dd"), shadowOf(main).getNextStartedActivity().getStringExtra("date"));
    }

    @Test
    public void theArrowsMoveTheRangeByOnePeriod() throws Exception {
        StatisticsFragment fragment = open();
        click(R.id.tv_week);
        // Weeks start on Monday.
        assertEquals(Calendar.MONDAY, fragment.calendarStartTime.get(Calendar.DAY_OF_WEEK));
        // Per period: its tab, a range, then the range and label one period back, and one forward.
        String[][] periods = {
                {"tv_day", "2025-03-01 00:00:00.000", "2025-03-01 23:59:59.999",
                        "2025-02-28 00:00:00.000", "2025-02-28 23:59:59.999", "02.28",
                        "2025-03-01 00:00:00.000", "2025-03-01 23:59:59.999", "03.01"},
                {"tv_week", "2025-03-03 00:00:00.000", "2025-03-09 23:59:59.999",
                        "2025-02-24 00:00:00.000", "2025-03-02 23:59:59.999", "02.24-03.02",
                        "2025-03-03 00:00:00.000", "2025-03-09 23:59:59.999", "03.03-03.09"},
                {"tv_month", "2025-03-01 00:00:00.000", "2025-03-31 23:59:59.999",
                        "2025-02-01 00:00:00.000", "2025-02-28 23:59:59.999", "2025.02",
                        "2025-03-01 00:00:00.000", "2025-03-31 23:59:59.999", "2025.03"},
                {"tv_year", "2024-01-01 00:00:00.000", "2024-12-31 23:59:59.999",
                        "2023-01-01 00:00:00.000", "2023-12-31 23:59:59.999", "2023",
                        "2024-01-01 00:00:00.000", "2024-12-31 23:59:59.999", "2024"}};
        // Each range ends at 23:59:59.999, so the pattern keeps milliseconds.
        String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        for (String[] period : periods) {
            // The tab id is looked up by its name in the static R.id fields, hence getInt(null).
            click(R.id.class.getField(period[0]).getInt(null));
            // The range is set straight after the tab is chosen, so both arrows start from fixed
            // dates rather than today: March 2025 back gives 1 to 28 February and the label
            // "2025.02".
            fragment.calendarStartTime.setTimeInMillis(DateUtils.stringToLong(period[1], pattern));
            fragment.calendarEndTime.setTimeInMillis(DateUtils.stringToLong(period[2], pattern));
            // Arrow 0 steps back, then arrow 1 steps forward from there, back to the set range;
            // expected values sit at indices 3 to 5 for arrow 0 and 6 to 8 for arrow 1.
            for (int arrow = 0; arrow < 2; arrow++) {
                click(arrow == 0 ? R.id.iv_top_month : R.id.iv_next_month);
                assertEquals(period[3 + arrow * 3], DateUtils.l2s(fragment.calendarStartTime.getTimeInMillis(), pattern));
                assertEquals(period[4 + arrow * 3], DateUtils.l2s(fragment.calendarEndTime.getTimeInMillis(), pattern));
                assertEquals(period[5 + arrow * 3], text(R.id.tv_month_day));
            }
        }
    }
}
