/*
 * Tests the screen that lists the bills of one category, type and date range given as intent
 * extras. With March 2025 as the range, only bills of that category, type and month show. Tapping
 * a row passes the bill's id, while the add button and the empty view pass today's date. Pausing
 * and resuming reloads the list.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.AppTest;
import com.priralio.common.R;
import com.priralio.common.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BillByCategoryActivityTest extends AppTest {

    /**
     * Each bill costs 1 and falls at the start of the given day; the inherited helper's return
     * value is the id checked later.
     */
    private static long bill(String type, String category, String day) throws Exception {
        return bill(type, category, 1f, DateUtils.stringToLong(day, "yyyy-MM-dd"));
    }

    private static ActivityController<BillByCategoryActivity> open(String category) throws Exception {
        // Both ends are the start of their day, so a bill on 2025-03-31 still counts; of the five
        // bills only those of 03-01 and 03-31 match, while type 1, 餐饮 and April are left out,
        // giving 2.
        Intent intent = new Intent()
                .putExtra("category", category)
                .putExtra("startTime", DateUtils.stringToLong("2025-03-01", "yyyy-MM-dd"))
                .putExtra("endTime", DateUtils.stringToLong("2025-03-31", "yyyy-MM-dd"))
                .putExtra("type", 0);
        return Robolectric.buildActivity(BillByCategoryActivity.class, intent).setup();
    }

    @Test
    public void listsOneCategorysBillsOfTheRange() throws Exception {
        long first = bill("0", "其它", "2025-03-01");
        bill("0", "其它", "2025-03-31");
        bill("1", "其它", "2025-03-02");
        bill("0", "餐饮", "2025-03-02");
        bill("0", "其它", "2025-04-01");
        ActivityController<BillByCategoryActivity> controller = open("其它");
        BillByCategoryActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 holds the 2025-03-01 bill, so its id is the one passed on.
        clickItem(list, 0);
        assertEquals(first, shadowOf(activity).getNextStartedActivity().getLongExtra("id", 0));
        activity.findViewById(R.id.tv_add).performClick();
        // The add button passes today's date, not a date from the range.
        String today = DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(today, shadowOf(activity).getNextStartedActivity().getStringExtra("date"));

        bill("0", "其它", "2025-03-15");
        // Resuming reloads the list: the 03-15 bill raises the count from 2 to 3.
        controller.pause().resume();
        assertEquals(3, list.getAdapter().getItemCount());

        // A category with no bills in the range shows the empty view, and tapping it also opens
        // the add screen for today.
        activity = open("服饰").get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
        activity.findViewById(R.id.rl_empty).performClick();
        assertEquals(today, shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
    }
}
