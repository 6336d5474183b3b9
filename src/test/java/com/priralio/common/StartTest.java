/*
 * Runs with Robolectric's native graphics so that the decor view really draws into bitmaps.
 * AppTest has already waited for the seeding, so the category counts here see the seeded rows. The
 * tab host and the view pager are checked to follow each other in both directions.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.priralio.common.db.DB;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the first launch seeds the categories and MainActivity comes up with its four tabs.
 * It also writes pictures of the main screen and of the 统计 tab to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstLaunchSeedsCategoriesAndShowsFourTabs() throws Exception {
        // 16 expense and 6 income categories, not counting the type-2 entry.
        assertEquals(16, DB.categoryDao().selectByTypeWithoutAdd(0).size());
        assertEquals(6, DB.categoryDao().selectByTypeWithoutAdd(1).size());
        // selectByType adds the type-2 entry and sorts it last, so 6 income rows plus the entry
        // give 7, with the entry at index 6.
        List<CategoryBean> withAdd = DB.categoryDao().selectByType(1);
        assertEquals(7, withAdd.size());
        assertEquals("分类管理", withAdd.get(6).getName());
        assertEquals(2, withAdd.get(6).getType());

        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabWidget tabs = tabHost.getTabWidget();
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"记账", "统计", "推荐", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText().toString());
        }
        picture(activity, "main.png");

        tabs.getChildTabViewAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        picture(activity, "statistics.png");

        pager.setCurrentItem(3);
        idle();
        assertEquals(3, tabHost.getCurrentTab());
    }

    private static void picture(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup's layout; Bitmap.createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target is resolved against the working directory and must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
