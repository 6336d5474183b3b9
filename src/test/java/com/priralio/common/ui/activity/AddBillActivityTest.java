/*
 * Drives AddBillActivity in its two modes. Opened from the main screen with a date extra, it
 * checks the category and the amount before inserting a bill. Opened with an id extra, it loads
 * that bill for editing or deletion. Results are read back through BillDao, and EventBus events
 * are collected by this test object.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.AppTest;
import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.adapter.CategoryAdapter;
import com.priralio.common.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AddBillActivityTest extends AppTest {

    /**
     * Filled once the test registers itself with the default EventBus; AppTest drops the default
     * bus after each test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus delivers String events here; the add test expects "update" after saving.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * No query returns every bill, so this joins both types over the widest range, from 0 to
     * Long.MAX_VALUE.
     */
    private List<BillBean> allBills() {
        List<BillBean> bills = new ArrayList<>(DB.billDao().selectByDate(0, Long.MAX_VALUE, 0));
        bills.addAll(DB.billDao().selectByDate(0, Long.MAX_VALUE, 1));
        return bills;
    }

    @Test
    public void addsABillFromTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_add).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Formatted the same way the activity's date extra and label are expected to be.
        String today = DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(AddBillActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(today, intent.getStringExtra("date"));

        // Registered before the add screen is built, so its events are the ones collected.
        EventBus.getDefault().register(this);
        AddBillActivity activity = Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
        TextView date = activity.findViewById(R.id.tv_date);
        assertEquals(today, date.getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        CategoryAdapter adapter = (CategoryAdapter) grid.getAdapter();
        // Income gives 6 categories plus the management entry, 7; expense gives 16 plus the entry,
        // 17.
        activity.findViewById(R.id.tv_status2).performClick();
        assertEquals(7, adapter.getData().size());
        activity.findViewById(R.id.tv_status1).performClick();
        assertEquals(17, adapter.getData().size());

        // No category yet.
        activity.findViewById(R.id.tv_save).performClick();
        // The save is refused with the "请选择类别" toast while no category is checked.
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        // The management entry is no category either: it opens the category screen.
        clickItem(grid, 16);
        // Read through getNextStartedActivityForResult, so the category screen must be started for
        // a result.
        assertEquals(AddCategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());

        // Choosing item 1 checks it and leaves item 0 unchecked, so only one cell is marked.
        clickItem(grid, 1);
        CategoryBean chosen = adapter.getData().get(1);
        assertTrue(chosen.isCheck());
        assertFalse(adapter.getData().get(0).isCheck());
        // An expense category is no category of an income.
        activity.findViewById(R.id.tv_status2).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        // Back on expenses, item 1 is chosen again before the amount checks.
        activity.findViewById(R.id.tv_status1).performClick();
        clickItem(grid, 1);
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_price)).setText(".");
        activity.findViewById(R.id.tv_save).performClick();
        // A lone dot counts as no amount either: nothing is saved and the screen stays open.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, allBills().size());

        ((EditText) activity.findViewById(R.id.et_price)).setText("12.5");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("lunch");
        // Tapping the date label opens a DatePickerDialog whose lower bound is checked next.
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = picker.getDatePicker();
        assertEquals(DateUtils.stringToLong("2022-01-01", "yyyy-MM-dd"), datePicker.getMinDate());
        // DatePicker months count from 0, so month index 4 is the fifth month, as the label check
        // below confirms.
        datePicker.updateDate(2023, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2023-05-06", date.getText().toString());

        activity.findViewById(R.id.tv_save).performClick();
        List<BillBean> bills = allBills();
        assertEquals(1, bills.size());
        BillBean bill = bills.get(0);
        // The expense tab saves type "0", and the date is stored as the start of the chosen day in
        // the default time zone, matching stringToLong.
        assertEquals("0", bill.getType());
        assertEquals(chosen.getName(), bill.getCategory());
        assertEquals(12.5f, bill.getPrice(), 0);
        assertEquals("lunch", bill.getRemark());
        assertEquals(DateUtils.stringToLong("2023-05-06", "yyyy-MM-dd"), bill.getDate());
        // Saving posts "update" on the default bus and then finishes the activity.
        assertTrue(events.contains("update"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAndDeletesABill() throws Exception {
        // Inserted directly so that the screen opens in edit mode through the id extra.
        BillBean bill = new BillBean();
        bill.setType("1");
        bill.setCategory("生意");
        bill.setPrice(30f);
        bill.setRemark("sale");
        bill.setDate(DateUtils.stringToLong("2024-02-03", "yyyy-MM-dd"));
        long id = DB.billDao().insert(bill);
        Intent intent = new Intent().putExtra("id", id);

        AddBillActivity activity = Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
        EditText price = activity.findViewById(R.id.et_price);
        // The float 30f prints as 30.0, so the field shows the stored price as float text.
        assertEquals("30.0", price.getText().toString());
        assertEquals("sale", ((EditText) activity.findViewById(R.id.et_remark)).getText().toString());
        assertEquals("2024-02-03", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_delete).getVisibility());
        for (CategoryBean category : ((CategoryAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            // Only the bill's own category is checked in the grid.
            assertEquals(category.getName().equals("生意"), category.isCheck());
        }
        price.setText("45");
        activity.findViewById(R.id.tv_save).performClick();
        // Saving in edit mode updates the same row instead of adding one, and keeps its type.
        assertEquals(1, allBills().size());
        assertEquals(45f, DB.billDao().selectId(id).getPrice(), 0);
        assertEquals("1", DB.billDao().selectId(id).getType());

        // A new activity for the same id is built for the delete part.
        activity = Robolectric.buildActivity(AddBillActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_delete).performClick();
        // The negative button keeps the bill; the positive one removes it and closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, allBills().size());
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, allBills().size());
        assertTrue(activity.isFinishing());
    }
}
