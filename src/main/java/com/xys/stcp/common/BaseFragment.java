/*
 * Fragment template that inflates the subclass layout, binds ButterKnife, runs initView and then
 * initData, and unbinds when the view is destroyed. Visibility is reported once the fragment is
 * both resumed and marked visible, by whichever of setUserVisibleHint and onResume arrives second.
 * onFirstVisibleToUser fires once, before the first onVisibleToUser.
 */
package com.xys.stcp.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：在ViewPager中按可见提示，否则在onResume时回调可见
 */
public abstract class BaseFragment extends Fragment {
    protected View inflate;
    private Unbinder unbinder;
    /**
     * Cleared on the first dispatch and never reset, so the first-visible hook does not run again
     * even after the view is recreated.
     */
    private boolean isFirstVisible = true;

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        inflate = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, inflate);
        initView();
        initData();
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstVisibleToUser();
        }
        onVisibleToUser();
    }

    protected void onFirstVisibleToUser() {
    }

    protected void onVisibleToUser() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
