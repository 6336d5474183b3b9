/*
 * Binds each BillBean to an item_bill row through BaseQuickAdapter's convert callback, which the
 * library calls for each item it shows.
 */
package com.priralio.common.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.original.BillBean;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.TextUtil;

/**
 * One row per bill: category, remark, day and price, an expense shown with a minus sign.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        helper.setText(R.id.tv_category, item.getCategory());
        // TextUtil turns a null remark into an empty string.
        helper.setText(R.id.tv_remark, TextUtil.getText(item.getRemark()));
        helper.setText(R.id.tv_date, DateUtils.l2s(item.getDate(), "yyyy-MM-dd"));
        // Any type other than "0" gets a plus sign, and prices print with two decimals, so an
        // expense of 12.5 shows as -12.50.
        helper.setText(R.id.tv_price, ("0".equals(item.getType()) ? "-" : "+") + String.format("%.2f", item.getPrice()));
    }
}
