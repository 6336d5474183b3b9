/*
 * Lets the user add, rename and delete categories for one of two types, which are picked with two
 * toggle buttons and shown in a four-column grid. The selected type is kept as the string mType
 * ("0" or "1") and parsed to an int for every DAO query and every new record. The add button and
 * the adapter's edit and delete callbacks all go through the shared categoryBean field and a name
 * or confirm dialog. Each successful change writes through DB.categoryDao(), reloads the grid
 * through initData, and posts the "updateCatetory" event so subscribers outside this screen can
 * refresh.
 */
package com.priralio.common.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.CategoryBean;
import com.priralio.common.ui.adapter.CategoryAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCategoryActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_status1, tv_status2, tv_type_add;
    RecyclerView rv_list;
    /**
     * Category targeted by the last delete or edit tap; the edit branch of the name dialog changes
     * and saves this same instance, while the add branch replaces it with a new one.
     */
    CategoryBean categoryBean;
    /**
     * Selected type, starts as "0"; setStatus treats any value other than "0" like "1", and
     * Integer.parseInt turns it into the int type that is queried and stored.
     */
    String mType = "0";
    /**
     * Rows currently in the grid; the adapter callbacks index into it by position, so setCategory
     * replaces it together with the adapter data.
     */
    List<CategoryBean> categoryBeanList;
    CategoryAdapter categoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_category;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CommUtils.report("Page_in_AddBillActivity");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_type_add = findViewById(R.id.tv_type_add);
        tv_type_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetNameDialog(AddCategoryActivity.this, 0, "");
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
        // 设置LayoutManager，每行4列的网格
        rv_list.setLayoutManager(new GridLayoutManager(AddCategoryActivity.this,4));


        categoryAdapter = new CategoryAdapter(new CategoryAdapter.OnClick() {
            @Override
            public void deleteItem(int pos) {
                // Stored in the field before the dialog opens because onClickOk runs later and
                // reads categoryBean, not pos.
                categoryBean = categoryBeanList.get(pos);
                DialogUtils.showCommonDialog(AddCategoryActivity.this, "提示", "确定删除吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        DB.categoryDao().del(categoryBean);
                        Toast.makeText(AddCategoryActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        CommUtils.report("Page_AddBillActivity_Delete");
                        // Reloads the list for the current type so the deleted row disappears,
                        // then the event notifies any subscriber outside this screen.
                        initData();
                        EventBus.getDefault().post("updateCatetory");
                    }

                    @Override
                    public void onClickCancle() {

                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }

            @Override
            public void editeItem(int pos) {
                categoryBean = categoryBeanList.get(pos);
                // Mode 1 opens the dialog in edit mode with the current name prefilled; the save
                // writes into the categoryBean captured just above.
                showSetNameDialog(AddCategoryActivity.this, 1, categoryBeanList.get(pos).getName());
            }
        });
        rv_list.setAdapter(categoryAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // setStatus already reloads the list, so setCategory here runs the same query a second
        // time with the same mType.
        setStatus(mType);
        setCategory();

    }

    private void setCategory() {
        // For example, mType "1" queries type 1; the returned list also becomes the adapter's
        // data.
        categoryBeanList = DB.categoryDao().selectByTypeWithoutAdd(Integer.parseInt(mType));
        categoryAdapter.setNewData(categoryBeanList);
    }

    private void setStatus(String type) {
        // Highlights the tapped button with the home background and white text and resets the
        // other to a white background with black text; setStatus("1") highlights tv_status2.
        if (type.equals("0")) {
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
        // Assigned before setCategory so the query uses the new type, and categories added after
        // this get this type too.
        mType = type;
        setCategory();
        // 上报 Page_AddBillActivity_setStatus_
        CommUtils.report("Page_AddBillActivity_setStatus_" + type);

    }

    /**
     * Mode 0 adds a category under the current mType; any other mode renames categoryBean, which
     * the caller must set before opening the dialog.
     */
    public void showSetNameDialog(Context cxt, int type, String name) {

        final AlertDialog alertDialog = new AlertDialog.Builder(cxt).create();
        View view = View.inflate(cxt, R.layout.dialog_set_name, null);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // Not cancelable, so back or a tap outside does not close it; only Cancel or a successful
        // Confirm dismisses it.
        alertDialog.setCancelable(false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText et_name = view.findViewById(R.id.et_name);
        if (type == 0) {
            tv_title.setText("添加类别");
        } else {
            tv_title.setText("修改类别");
            et_name.setText(name);
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning early keeps the dialog open so the name can be corrected; only a
                // zero-length name is rejected, so a name of spaces passes.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    Toast.makeText(AddCategoryActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断当前的name是否存在，如果存在toast提示
                if (DB.categoryDao().selectByName(et_name.getText().toString()) != null) {
                    Toast.makeText(AddCategoryActivity.this, "类别已存在", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Add path: the new bean takes the selected type and the typed name, then the grid
                // reloads and the update event is posted, as in the edit path.
                if (type == 0) {
                    categoryBean = new CategoryBean();
                    categoryBean.setType(Integer.parseInt(mType));
                    categoryBean.setName(et_name.getText().toString());
                    DB.categoryDao().insert(categoryBean);
                    CommUtils.report("Page_AddCategoryActivity_add_success");
                    Toast.makeText(AddCategoryActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                    initData();
                    EventBus.getDefault().post("updateCatetory");

                } else {
                    // Edit path changes only the name; the bean keeps its other fields, so upDate
                    // writes back the same row.
                    categoryBean.setName(et_name.getText().toString());
                    DB.categoryDao().upDate(categoryBean);
                    Toast.makeText(AddCategoryActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                    CommUtils.report("Page_AddBillActivity_update_success");
                    initData();
                    EventBus.getDefault().post("updateCatetory");
                }

                // Reached only after a save; every validation failure returns above with the
                // dialog still showing.
                alertDialog.dismiss();
            }
        });
    }

}
