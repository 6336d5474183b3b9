/*
 * Tests category management end to end under Robolectric. The first test opens the management
 * screen from the last entry of the add-bill screen's category grid. It then adds, renames and
 * deletes a category through the name dialog, checking the database, both grids and how many
 * "updateCatetory" events arrive over EventBus. The second test edits the seeded management entry
 * and reruns the application's onCreate. It expects the entry back under its seeded name with a
 * positive creation time, and the seeded counts per type intact.
 */
package com.priralio.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.AppTest;
import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.adapter.CategoryAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddCategoryActivityTest extends AppTest {

    /**
     * Counts "updateCatetory" events; JUnit makes a fresh test instance per method, so each test
     * starts at zero.
     */
    private int changes;

    /**
     * Runs for every String posted on the default bus once this instance is registered; the
     * asserts read the count right after each click, so delivery must finish before the click
     * returns.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equals("updateCatetory")) {
            changes++;
        }
    }

    /**
     * Read afresh on each call, so it shows the adapter's current data; it works on both screens
     * because both use the rv_list id.
     */
    private static List<CategoryBean> grid(Activity activity) {
        return ((CategoryAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /**
     * Fills and confirms whatever alert dialog was shown last, so a click that opens the dialog
     * must come first; the dialog is returned so callers can check whether it stayed open.
     */
    private static AlertDialog nameDialog(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        return dialog;
    }

    @Test
    public void managesCategoriesFromTheAddBillGrid() {
        // Without this registration onEvent never runs and every change count stays zero.
        EventBus.getDefault().register(this);
        AddBillActivity addBill = Robolectric.buildActivity(AddBillActivity.class).setup().get();
        // Switches the grid to type 1, whose six seeded categories put the management entry at
        // index 6.
        addBill.findViewById(R.id.tv_status2).performClick();
        assertEquals("分类管理", grid(addBill).get(6).getName());
        clickItem(addBill.findViewById(R.id.rv_list), 6);
        ShadowActivity.IntentForResult opened = shadowOf(addBill).getNextStartedActivityForResult();
        assertEquals(AddCategoryActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The add-bill screen starts management for a result; receiveResult at the end replays
        // that result.
        assertEquals(1000, opened.requestCode);

        AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class, opened.intent).setup().get();
        // The default type shows 16 entries; after tv_status2 type 1 shows its six categories, and
        // unlike the add-bill grid no management entry.
        assertEquals(16, grid(activity).size());
        activity.findViewById(R.id.tv_status2).performClick();
        assertEquals(6, grid(activity).size());

        // An empty name leaves the dialog open and shows a toast.
        activity.findViewById(R.id.tv_type_add).performClick();
        assertTrue(nameDialog("").isShowing());
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // The same dialog is still open, so it is reused; a name that already exists is refused
        // and posts no event.
        nameDialog("餐饮");
        assertEquals("类别已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, changes);
        // A new name closes the dialog, stores the category under the selected type 1 and appends
        // it at index 6, after the six seeded ones.
        assertTrue(!nameDialog("奖金").isShowing());
        assertEquals(1, DB.categoryDao().selectByName("奖金").getType());
        assertEquals("奖金", grid(activity).get(6).getName());
        assertEquals(1, changes);
        // The open add-bill screen reloaded its grid, the management entry still last.
        assertEquals("奖金", grid(addBill).get(6).getName());
        // The management entry moves from index 6 to index 7.
        assertEquals("分类管理", grid(addBill).get(7).getName());

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so position
        // 6 is scrolled in first.
        list.scrollToPosition(6);
        idle();
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("奖金", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());
        // A rename replaces the name in place: the old name no longer resolves, the type stays 1,
        // and one more event is counted.
        nameDialog("红利");
        assertNull(DB.categoryDao().selectByName("奖金"));
        assertEquals(1, DB.categoryDao().selectByName("红利").getType());
        assertEquals(2, changes);

        // The rename changed the list's data, so it is settled again before the holder at position
        // 6 is looked up.
        idle();
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_del).performClick();
        // Deleting needs the positive button of the confirm dialog; afterwards type 1 is back to
        // its six categories.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(DB.categoryDao().selectByName("红利"));
        assertEquals(6, grid(activity).size());
        assertEquals(3, changes);

        // Coming back, the add-bill grid reloads for the current type.
        DB.categoryDao().insert(new CategoryBean("利息", 1));
        // A cancelled result with no data still reloads the grid: 6 seeded plus 利息 make 7 type-1
        // categories, and the management entry makes 8.
        shadowOf(addBill).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("利息", grid(addBill).get(6).getName());
        assertEquals(8, grid(addBill).size());
    }

    @Test
    public void aLaterStartRenamesTheOldManagementEntry() {
        // A management entry under another name and with creation time 0 is set up before the
        // application starts again.
        CategoryBean entry = DB.categoryDao().selectByName("分类管理");
        entry.setName("编辑分类");
        entry.setCreatTime(0);
        DB.categoryDao().upDate(entry);

        // A later start: the seeding flag is cleared now.
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(DB.categoryDao().selectByName("编辑分类"));
        CategoryBean renamed = DB.categoryDao().selectByName("分类管理");
        assertNotNull(renamed);
        // The rename also sets a fresh, positive creation time.
        assertTrue(renamed.getCreatTime() > 0);
        // Type 0 counts 17 rows and type 1 counts six without the management entry, so the restart
        // added no duplicates.
        assertEquals(17, DB.categoryDao().selectByType(0).size());
        assertEquals(6, DB.categoryDao().selectByTypeWithoutAdd(1).size());
    }
}
