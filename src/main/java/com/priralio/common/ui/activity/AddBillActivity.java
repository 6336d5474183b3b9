/*
 * Screen to create, edit or delete a single bill record. With an "id" extra it loads that BillBean
 * and shows the delete button; otherwise it creates a new BillBean with type "0" and a date from
 * the "date" extra or today. The two type buttons call setStatus, which stores mType and has
 * setCategory reload the category grid from the database for that type and mark the chosen
 * category. Save checks the category and the price, copies the inputs into billBean, updates or
 * inserts it, posts "update" on EventBus and finishes. The EventBus registration made in initViews
 * is removed in onDestroy.
 */
package com.priralio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.adapter.CategoryAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.TextUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBillActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_date, tv_status1, tv_status2, tv_save, tv_delete;
    RecyclerView rv_list;
    CategoryAdapter categoryAdapter;

    EditText et_price, et_remark;
    List<CategoryBean> categoryBeanList;
    BillBean billBean;
    String mType;
    String mCategory;
    String mDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration is what lets handleEventMessage receive posted strings; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        CommUtils.report("Page_in_AddBillActivity");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_date = findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendarS = Calendar.getInstance();
                // The picker range runs from a fixed start date up to now, so future days cannot
                // be picked, and the initial selection is today.
                calendarS.setTime(DateUtils.stringToDate("2022-01-01", "yyyy-MM-dd"));

                final Calendar calendarE = Calendar.getInstance();
                calendarE.setTime(new Date());

                // The flags show year, month and day only. A pick changes just the label, but save
                // parses the date back from this label.
                TimePickerView pvTime = new TimePickerView.Builder(AddBillActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_date.setText(DateUtils.dateToString(date, "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(calendarS, calendarE).setDate(calendarE).setCancelText("取消").setSubmitText("确定").setTitleText("日期选择").isCenterLabel(false).build();
                pvTime.show();
            }
        });

        tv_status1 = findViewById(R.id.tv_status1);
        tv_status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus("0");
            }
        });

        tv_status2 = findViewById(R.id.tv_status2);
        tv_status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatus("1");
            }
        });

        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with no data; setCategory supplies each list.
        categoryAdapter = new CategoryAdapter(null);
        rv_list.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // categoryBeanList is the list setCategory last gave the adapter, so the clicked
                // position indexes the same item shown.
                mCategory = categoryBeanList.get(position).getName();
                // type 2 is the category management entry
                if (categoryBeanList.get(position).getType() == 2) {
                    // Request code 1000 is what onActivityResult checks before it reloads the
                    // grid.
                    startActivityForResult(new Intent(AddBillActivity.this, AddCategoryActivity.class), 1000);
                    CommUtils.report("event_update_category_list");
                } else {
                    setCategory(mCategory);
                }
            }
        });


        et_price = findViewById(R.id.et_price);
        et_remark = findViewById(R.id.et_remark);
        tv_save = findViewById(R.id.tv_save);
        tv_delete = findViewById(R.id.tv_delete);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both an empty choice and the category-management name are rejected here, since
                // that entry is not a real category.
                if (TextUtils.isEmpty(mCategory) || mCategory.equals("分类管理")) {
                    Toast.makeText(MainApplication.getApplication(), "请选择类别", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(et_price.getText().toString())) {
                    Toast.makeText(MainApplication.getApplication(), "请输入金额", Toast.LENGTH_LONG).show();
                    return;
                }
                float price;
                // For example "12.5" becomes 12.5f, while a lone "." throws and shows the same
                // prompt as an empty field.
                try {
                    // numberDecimal still lets a lone "." through.
                    price = Float.parseFloat(et_price.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(MainApplication.getApplication(), "请输入金额", Toast.LENGTH_LONG).show();
                    return;
                }
                billBean.setType(mType);
                billBean.setCategory(mCategory);
                billBean.setPrice(price);
                billBean.setRemark(et_remark.getText().toString());
                try {
                    // The date comes from the label text, so a date picked in the picker replaces
                    // the one set in initData.
                    billBean.setDate(DateUtils.stringToLong(tv_date.getText().toString(), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                // The same "id" extra that made initData load a record decides between update and
                // insert.
                if (getIntent().hasExtra("id")) {
                    DB.billDao().upDate(billBean);
                } else {
                    DB.billDao().insert(billBean);
                }
                // Other screens can refresh on "update"; handleEventMessage here ignores it, as it
                // lacks "updateCatetory".
                EventBus.getDefault().post("update");
                CommUtils.report("Page_AddBillActivity_save_success");
                finish();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showCommonDialog(AddBillActivity.this, "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        // The delete button is only visible in edit mode, so billBean here is the
                        // record loaded from the database.
                        DB.billDao().del(billBean);
                        Toast.makeText(AddBillActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        CommUtils.report("Page_AddBillActivity_Delete");
                        EventBus.getDefault().post("update");
                        finish();
                    }

                    @Override
                    public void onClickCancle() {

                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the category screen reloads the list for the current type and marks the
        // previous choice again if a category with that name still exists.
        if (requestCode == 1000) {
            categoryBeanList = DB.categoryDao().selectByType(Integer.parseInt(mType));
            setCategory(mCategory);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    private void setCategory(String category) {
        // The list is always fetched again for the current mType, so mType must already hold an
        // integer string before any call.
        categoryBeanList = DB.categoryDao().selectByType(Integer.parseInt(mType));
        if (categoryBeanList != null && categoryBeanList.size() > 0 && !TextUtils.isEmpty(category)) {
            for (int i = 0; i < categoryBeanList.size(); i++) {
                // Matching is by name, and the type 2 entry is never marked: with category "Food"
                // only the item named "Food" ends up checked.
                if (category.equals(categoryBeanList.get(i).getName()) && categoryBeanList.get(i).getType() != 2) {
                    categoryBeanList.get(i).setCheck(true);
                } else {
                    categoryBeanList.get(i).setCheck(false);
                }
            }
            Log.i("billtest", "setCategory:" + categoryBeanList.toString());
        } else {
            // A null or empty category leaves every item unchecked.
            for (int i = 0; i < categoryBeanList.size(); i++) {
                categoryBeanList.get(i).setCheck(false);
            }
            Log.i("billtest", "setCategory:null");
        }
        // The adapter's data is replaced by the freshly loaded list, keeping it identical to
        // categoryBeanList.
        categoryAdapter.setNewData(categoryBeanList);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("id")) {
            billBean = DB.billDao().selectId(getIntent().getLongExtra("id", 0L));
            mCategory = billBean.getCategory();
            // mType is still null on this first setStatus call, so the loaded category is kept and
            // marked in the grid.
            setStatus(billBean.getType());
            // The float is turned into text by concatenation, so 12.5f shows as "12.5".
            et_price.setText(billBean.getPrice() + "");
            tv_date.setText(DateUtils.l2s(billBean.getDate(), "yyyy-MM-dd"));
            et_remark.setText(TextUtil.getText(billBean.getRemark()));
            tv_delete.setVisibility(View.VISIBLE);

            CommUtils.report("Page_AddBillActivity_edit");
        } else {
            billBean = new BillBean();
            // A new record starts as type "0", which also loads that type's categories.
            setStatus("0");
            if (getIntent().hasExtra("date")) {
                tv_date.setText(getIntent().getStringExtra("date"));
                try {
                    billBean.setDate(DateUtils.stringToLong(getIntent().getStringExtra("date"), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                tv_date.setText(DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"));
                try {
                    // Today is turned into its yyyy-MM-dd string and parsed back, so the stored
                    // value comes from the same parsing that save applies to the label.
                    billBean.setDate(DateUtils.stringToLong(DateUtils.l2s(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tv_delete.setVisibility(View.GONE);
            CommUtils.report("Page_AddBillActivity_insert");
        }
    }

    /**
     * "0" highlights the first button and any other value highlights the second. A switch to the
     * other type drops the chosen category, which belongs to the old type. mType is assigned
     * before setCategory, which parses it.
     */
    private void setStatus(String st) {
        if (st.equals("0")) {
            tv_status1.setBackgroundResource(R.drawable.bg_rect_home_5);
            tv_status1.setTextColor(getResources().getColor(R.color.white));
            tv_status2.setBackgroundResource(R.drawable.bg_rect_white_5);
            tv_status2.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_status2.setBackgroundResource(R.drawable.bg_rect_home_5);
            tv_status2.setTextColor(getResources().getColor(R.color.white));
            tv_status1.setBackgroundResource(R.drawable.bg_rect_white_5);
            tv_status1.setTextColor(getResources().getColor(R.color.black));
        }
        // On the first call mType is null, so the current category survives; setting the same type
        // again also keeps it.
        if (mType != null && !mType.equals(st)) {
            mCategory = null;
        }
        mType = st;
        setCategory(mCategory);
        CommUtils.report("Page_AddBillActivity_setStatus_" + st);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventMessage(String msg) {
        // Any message containing this text reloads the grid by calling setStatus with the
        // unchanged type, which keeps the current choice marked.
        if (msg.contains("updateCatetory")) {
            if (!TextUtils.isEmpty(mType)) {
                setStatus(mType);
            }
        }
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return true;
    }
}
