/*
 * Paged list of the user's orders, filtered by a state string and an int type that are both passed
 * in the arguments. A PaidMyOrderPresentImpl built from them loads the pages, the results go to
 * showList, and tapping a row opens that order's detail page in H5Activity.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.xys.stcp.common.BaseListFragment;
import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.presenter.paidplay.impl.PaidMyOrderPresentImpl;
import com.xys.stcp.ui.adapter.paidplay.PaidOrderAdapter;
import com.xys.stcp.ui.view.paidplay.IPaidOrderListView;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.UrlUtil;

import java.util.List;

/**
 * 我的订单列表，state为空时为全部订单
 */
public class PaidMyOrderFragment extends BaseListFragment<PaidOrder> implements IPaidOrderListView {
    private static final String KEY_STATE = "state";
    private static final String KEY_TYPE = "type";
    private PaidMyOrderPresentImpl mPaidMyOrderPresent;

    /**
     * Both values are put in the arguments so that initData reads them back, also after the
     * fragment is re-created.
     */
    public static PaidMyOrderFragment newInstance(String state, int type) {
        PaidMyOrderFragment fragment = new PaidMyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATE, state);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseAdapter createAdapter(List<PaidOrder> list) {
        return new PaidOrderAdapter(list, getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes mList directly, so rows and mList entries must line
                // up one to one.
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getOrderDetailUrl(mList.get(position).id));
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before super.initData(), because loadList calls it.
        mPaidMyOrderPresent = new PaidMyOrderPresentImpl(this, getArguments().getString(KEY_STATE), getArguments().getInt(KEY_TYPE));
        super.initData();
    }

    @Override
    protected void loadList(boolean loadMore) {
        mPaidMyOrderPresent.loadOrderList(loadMore);
    }

    @Override
    public void onLoadOrderListSuccess(List<PaidOrder> orderList) {
        showList(orderList);
    }
}
