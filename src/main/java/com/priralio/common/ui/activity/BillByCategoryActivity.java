/*
 * Lists the bills of one category within a time range and of one type, with all three filters
 * taken from the launching Intent. loadData fetches the rows through DB.billDao().selectByCategory
 * and runs on every onResume, so changes made in AddBillActivity show up on return. An empty
 * result hides the list and shows an empty panel. The add button and that panel open
 * AddBillActivity with today's date, and tapping a row opens it with that bill's id.
 */
package com.priralio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.ui.adapter.BillAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BillByCategoryActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_add;
    RelativeLayout rl_empty;
    BillAdapter statisticsAdapter;
    RecyclerView rv_list;
    List<BillBean> billBeans;
    /**
     * Filter values read from Intent extras in initViews; when the long or int extras are missing
     * they default to 0.
     */
    String category;
    long startTime, endTime;
    int type;
    TextView tv_category;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_by_category;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Read first because loadData filters on these values every time the screen resumes.
        category = getIntent().getStringExtra("category");
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        type = getIntent().getIntExtra("type", 0);

        //上报 Page_in_BillByCategoryActivity
        CommUtils.report("Page_in_BillByCategoryActivity");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillByCategoryActivity.this, AddBillActivity.class);
                // Passes today's date as a yyyy-MM-dd string rather than this screen's category or
                // time range.
                intent.putExtra("date", DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"));
                startActivity(intent);
                CommUtils.report("event_BillByCategoryActivity_add");
            }
        });
        rl_empty = findViewById(R.id.rl_empty);
        rl_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillByCategoryActivity.this, AddBillActivity.class);
                intent.putExtra("date", DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"));
                startActivity(intent);
                CommUtils.report("event_BillByCategoryActivity_add_empty");

            }
        });

        tv_category = findViewById(R.id.tv_category);

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        statisticsAdapter = new BillAdapter();
        rv_list.setAdapter(statisticsAdapter);

        // The rows actually shown come from loadData on resume, which replaces this list.
        statisticsAdapter.setList(billBeans);
        statisticsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(BillByCategoryActivity.this, AddBillActivity.class);
                // Position i indexes billBeans, which loadData assigns in step with the adapter's
                // list so the id matches the tapped row.
                intent.putExtra("id", billBeans.get(i).getId());
                startActivity(intent);
                CommUtils.report("event_BillByCategoryActivity_item_click");
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    protected void loadData() {
        // Sets the same fixed title text on every load.
        tv_category.setText("明细");
        // Filters on start time, end time, category and type, in that argument order.
        billBeans = DB.billDao().selectByCategory(startTime, endTime, category, type);
        // A null result and an empty one both take the empty-state branch.
        if (billBeans != null && billBeans.size() > 0) {
            statisticsAdapter.setList(billBeans);
            rv_list.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            // Clears the adapter with a fresh list and swaps visibility so the clickable empty
            // panel shows in place of the list.
            statisticsAdapter.setNewData(new ArrayList<>());
            statisticsAdapter.notifyDataSetChanged();
            rv_list.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }


    }
}
