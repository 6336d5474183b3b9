package com.priralio.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BillBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Robolectric starts MainApplication afresh for each test, but keeps the statics of the classes it
 * loaded. This waits for the first launch's seeding and, after each test, forgets what the app and
 * its libraries keep statically (the database, the preferences, the application, the event bus).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void waitForSeeding() throws InterruptedException {
        for (int i = 0; i < 500 && SPStaticUtils.getBoolean("initCategoryDB", true); i++) {
            Thread.sleep(20);
        }
        idle();
    }

    @After
    public void forgetStatics() throws Exception {
        androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) field(DB.class, "roomDB").get(null);
        if (db != null) {
            db.close();
        }
        field(DB.class, "roomDB").set(null, null);
        field(SPStaticUtils.class, "sDefaultSPUtils").set(null, null);
        ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        field(Utils.class, "sApp").set(null, null);
        field(EventBus.class, "defaultInstance").set(null, null);
    }

    /**
     * Runs what the main thread has to do in the next second: posted work, layout passes and
     * animations.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static long bill(String type, String category, float price, long date) {
        BillBean bill = new BillBean();
        bill.setType(type);
        bill.setCategory(category);
        bill.setPrice(price);
        bill.setDate(date);
        return DB.billDao().insert(bill);
    }

    protected static void clickItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
