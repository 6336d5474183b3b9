/*
 * Gives static access to one Room database and its three DAOs, built lazily by the synchronized
 * obRoom. initCategoryDB runs at application start. On the first start it seeds default categories
 * on a background thread, guarded by a preference flag. On later starts it renames an older
 * category row on the calling thread.
 */
package com.priralio.common.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.MainApplication;
import com.priralio.common.db.dao.BillDao;
import com.priralio.common.db.dao.BookDao;
import com.priralio.common.db.dao.CategoryDao;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.db.original.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class DB {

    /**
     * Built once, on the first call from any thread, and kept for the life of the app.
     */
    static RoomDB roomDB;

    public static BookDao bookDao() {
        return obRoom().bookDao();
    }

    public static BillDao billDao() {
        return obRoom().billDao();
    }

    public static CategoryDao categoryDao() {
        return obRoom().categoryDao();
    }

    /**
     * Must not run before MainApplication.onCreate has set the application. The synchronized
     * modifier stops two first callers from each building a database.
     */
    private static synchronized RoomDB obRoom() {
        if (roomDB == null) {
            RoomDatabase.Builder<RoomDB> roomBuilder = Room.databaseBuilder(MainApplication.getApplication(), RoomDB.class, "room.db");

            roomBuilder.addCallback(new RoomDatabase.Callback() {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    super.onCreate(db);

                }

                @Override
                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                    super.onOpen(db);

                }
            });
            // Without this, Room throws on main-thread queries, and the else branch of
            // initCategoryDB queries from Application.onCreate.
            roomBuilder.allowMainThreadQueries();
            roomDB = roomBuilder.build();

        }
        return roomDB;
    }

    /**
     * The schema is at version 1 and the builder adds no migrations. Changing any entity means
     * raising this number and supplying a migration.
     */
    @Database(entities = {BookBean.class, BillBean.class,CategoryBean.class}, version = 1, exportSchema = false)
    abstract static class RoomDB extends RoomDatabase {
        abstract BookDao bookDao();

        abstract BillDao billDao();

        abstract CategoryDao categoryDao();
    }


    /**
     * 初始化分类数据库
     */
    public static void initCategoryDB() {
        // The flag defaults to true, so a fresh install seeds. It is written false only after
        // every insert in the loop has run.
        if (SPStaticUtils.getBoolean("initCategoryDB", true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Seeds 23 rows: 16 with type 0, 6 with type 1, and one type-2 row that also
                    // takes the current time. That row's name is the one the else branch renames
                    // to.
                    List<CategoryBean> list = new ArrayList<>();
                    list.add(new CategoryBean("餐饮", 0));
                    list.add(new CategoryBean("服饰", 0));
                    list.add(new CategoryBean("交通", 0));
                    list.add(new CategoryBean("购物", 0));
                    list.add(new CategoryBean("服务", 0));
                    list.add(new CategoryBean("教育", 0));
                    list.add(new CategoryBean("娱乐", 0));
                    list.add(new CategoryBean("运动", 0));
                    list.add(new CategoryBean("生活缴费", 0));
                    list.add(new CategoryBean("旅行", 0));
                    list.add(new CategoryBean("宠物", 0));
                    list.add(new CategoryBean("医疗", 0));
                    list.add(new CategoryBean("保险", 0));
                    list.add(new CategoryBean("发红包", 0));
                    list.add(new CategoryBean("转账", 0));
                    list.add(new CategoryBean("其它", 0));

                    list.add(new CategoryBean("投资", 1));
                    list.add(new CategoryBean("资金", 1));
                    list.add(new CategoryBean("生意", 1));
                    list.add(new CategoryBean("收红包", 1));
                    list.add(new CategoryBean("收转账", 1));
                    list.add(new CategoryBean("其它", 1));

                    list.add(new CategoryBean("分类管理",System.currentTimeMillis(),2));

                    for (CategoryBean bean : list) {
                        DB.categoryDao().insert(bean);
                    }

                    SPStaticUtils.put("initCategoryDB", false);
                }
            }).start();

        }else {
            //修改名称处理
            CategoryBean bean= DB.categoryDao().selectByName("编辑分类");
            if (bean!=null){
                bean.setName("分类管理");
                bean.setCreatTime(System.currentTimeMillis());
                DB.categoryDao().upDate(bean);
            }
        }
    }
}
