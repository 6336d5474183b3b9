/*
 * Home tab page that inflates fragment_home through BaseFragment; both setup hooks are empty, so
 * it shows the layout alone.
 */
package com.priralio.common.ui.fragment;

import android.view.View;

import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;

public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void initData() {

    }
}
