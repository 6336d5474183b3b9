/*
 * Runs once per process start: it stores itself in a static field for code that has no Context,
 * then starts category seeding. Analytics and crash capture start only after the stored privacy
 * flag is above zero. The ad setup also needs the package name to match.
 */
package com.priralio.common;

import android.app.Application;

import com.priralio.common.db.DB;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.Conts;
import com.priralio.common.utils.SharedPUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends Application {

    /**
     * Set in onCreate. getApplication returns null before then, and DB.obRoom passes it to Room as
     * the Context.
     */
    private static MainApplication mApplication;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        DB.initCategoryDB();
        if (SharedPUtils.getInt(this, CommUtils.KEY_IS_SHOW_PRIVACYDIALOG) > 0) {
            AnalyticsConfig.getChannel(this);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, Conts.UmAppid);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            UMConfigure.setLogEnabled(false);
            //开启友盟捕获异常
            MobclickAgent.setCatchUncaughtExceptions(true);
            // The ad SDK is set up only for the com.priralio.bill package.
            if (getPackageName().equals("com.priralio.bill")) {
                ADUtils.initCSJ(this);
            }
        }


    }

    public static MainApplication getApplication() {
        return mApplication;
    }
}
