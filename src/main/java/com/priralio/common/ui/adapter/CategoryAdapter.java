/*
 * Binds CategoryBean items to item_category cells. The check flag picks both the background and
 * the text colour. When an OnClick is given, edit and delete buttons appear and report the item's
 * current position back to the caller.
 */
package com.priralio.common.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.original.CategoryBean;

/**
 * A grid of category names with the checked one marked. Given an OnClick, each item also offers
 * rename and delete.
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * Callbacks for the per-item edit and delete buttons; each receives the position that
     * getItemPosition finds at click time.
     */
    public interface OnClick {
        void deleteItem(int pos);

        void editeItem(int pos);
    }

    private final OnClick onClick;

    public CategoryAdapter(OnClick onClick) {
        super(R.layout.item_category);
        this.onClick = onClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setBackgroundResource(R.id.tv_name, item.isCheck() ? R.drawable.bg_rect_home_5 : R.drawable.bg_rect_gray2_5);
        helper.setTextColorRes(R.id.tv_name, item.isCheck() ? R.color.white : R.color.black);
        // A null OnClick hides both buttons, so a grid used only for picking shows the names
        // alone.
        helper.setGone(R.id.tv_edit, onClick == null);
        helper.setGone(R.id.tv_del, onClick == null);
        if (onClick != null) {
            helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the click happens instead of being captured
                    // at bind time, so it follows the item after earlier items are removed.
                    onClick.editeItem(getItemPosition(item));
                }
            });
            helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.deleteItem(getItemPosition(item));
                }
            });
        }
    }
}
