/*
 * Hosts the app's four main pages, pairing a FragmentTabHost tab bar with a ViewPager that shows
 * the pages. initViews builds the tabs and the pager from parallel arrays indexed by tab position.
 * initData runs an ad and an update check for one package name, fetches news and decides whether
 * the badge dots and the add guide show. initListener keeps tab bar and pager on the same index,
 * clears the badge flags in SharedPreferences when tabs 2 or 3 open, and makes the add button open
 * AddBillActivity with today's date.
 */
package com.priralio.common.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.ui.activity.AddBillActivity;
import com.priralio.common.ui.fragment.HomeFragment;
import com.priralio.common.ui.fragment.MyFragment;
import com.priralio.common.ui.fragment.NewsFragment;
import com.priralio.common.ui.fragment.StatisticsFragment;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.NetUtils;
import com.priralio.siyobase.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private ViewPager mViewPager;
    private FragmentTabHost mTabHost;
    private List<Fragment> mFragmentList;
    TextView tv_guide_add, iv_add;
    private ImageView iv_dot_2, iv_dot_3;
    private long exitTime = 0;

    /**
     * mClass, mFragment, mTitles and mImages are parallel arrays indexed by tab position, so all
     * four must keep the same length and order: initViews loops up to mFragment.length and reads
     * the others with the same index.
     */
    private Class[] mClass = {HomeFragment.class, StatisticsFragment.class, NewsFragment.class, MyFragment.class};

    /**
     * These instances are the pages the ViewPager shows, while the tab host is given the classes
     * from mClass and builds its own fragments from them.
     */
    private Fragment[] mFragment = {new HomeFragment(), new StatisticsFragment(), new NewsFragment(), new MyFragment()
    };

    private String[] mTitles = {"记账", "统计", "推荐", "我的"};

    private int[] mImages = {
            R.drawable.tab_home,
            R.drawable.tab_statistics,
            R.drawable.tab_news,
            R.drawable.tab_my
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_guide_add = findViewById(R.id.tv_guide_add);
        iv_add = findViewById(R.id.iv_add);
        iv_dot_2 = findViewById(R.id.iv_dot_2);
        iv_dot_3 = findViewById(R.id.iv_dot_3);

        mTabHost = findViewById(android.R.id.tabhost);
        mViewPager = findViewById(R.id.view_pager);

        mFragmentList = new ArrayList<>();
        // setup must run before any addTab call; the tabcontent id names the container the tab
        // host uses for its own fragments.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < mFragment.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTitles[i]).setIndicator(getTabView(i));
            mTabHost.addTab(tabSpec, mClass[i], null);
            mFragmentList.add(mFragment[i]);
            // getChildAt(i) is the indicator added for tab i just above, so this only works while
            // tabs are added in index order.
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.WHITE);
        }

        // The adapter reads mFragmentList, which was filled in tab order, so page i and tab i
        // always refer to the same screen.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // The version code is appended to the key, so the tab 3 dot comes back once for each new
        // version: for version code 12 the key is "sp_new_312". It defaults to true and stays on
        // until onPageSelected(3) stores false.
        if (SPStaticUtils.getBoolean("sp_new_3" + AppUtils.getAppVersionCode(), true)) {
            iv_dot_3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The ad and the update check run only under this package name, and the update check also
        // needs version code 10 or higher.
        if (getPackageName().equals("com.priralio.bill")) {
            ADUtils.showFullScreenVideoAd(this);
            if (AppUtils.getAppVersionCode() >= 10) {
                UpdateUtils.checkUpdata(this, NetUtils.API_GET_UPDATE, false);
            }
        }
        NetUtils.getNews(new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object result) {
                // The tab 2 dot shows only after the news request succeeds and the stored flag is
                // true; onPageSelected(2) stores false to hide it.
                if (SPStaticUtils.getBoolean("showNewVersion")) {
                    iv_dot_2.setVisibility(View.VISIBLE);
                }
            }

            // A failed request leaves the tab 2 dot in whatever state it was in.
            @Override
            public void onError(String error) {
            }
        });
        // The add guide defaults to visible and stays so until the first tap on the add button
        // stores false.
        if (SPStaticUtils.getBoolean("showGuideAdd", true)) {
            tv_guide_add.setVisibility(View.VISIBLE);
        } else {
            tv_guide_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Tab and pager listeners drive each other: a tab change moves the pager, and a
                // page change sets the tab at the same index.
                mViewPager.setCurrentItem(mTabHost.getCurrentTab());
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTabHost.setCurrentTab(i);
                // The page index becomes part of the event name, so opening tab 2 reports
                // "event_main_select_tab_2".
                CommUtils.report("event_main_select_tab_" + i);
                if (i == 2) {
                    SPStaticUtils.put("showNewVersion", false);
                    iv_dot_2.setVisibility(View.INVISIBLE);
                }
                if (i == 3) {
                    SPStaticUtils.put("sp_new_3" + AppUtils.getAppVersionCode(), false);
                    iv_dot_3.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, AddBillActivity.class);
                // AddBillActivity reads this "date" extra as a yyyy-MM-dd string to preset the
                // date of a new record.
                intent.putExtra("date", DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"));
                startActivity(intent);
                CommUtils.report("event_main_add_record");
                SPStaticUtils.put("showGuideAdd", false);
                tv_guide_add.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is reported after the default back handling has run.
        super.onBackPressed();
        CommUtils.report("event_main_finishapp");
    }

    /**
     * Builds the tab indicator for index i from the matching entries in mImages and mTitles; it is
     * inflated with no parent.
     */
    private View getTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        ImageView tabIV = view.findViewById(R.id.image);
        TextView tabTV = view.findViewById(R.id.title);
        tabIV.setImageResource(mImages[i]);
        tabTV.setText(mTitles[i]);
        return view;
    }
}
