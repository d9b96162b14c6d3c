package com.xys.stcp.ui.fragment.paidplay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.presenter.paidplay.impl.PaidMyOrderPresentImpl;
import com.xys.stcp.ui.adapter.paidplay.PaidOrderAdapter;
import com.xys.stcp.ui.view.paidplay.IPaidOrderListView;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UrlUtil;
import com.xys.stcp.view.AutoLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表，state为空时为全部订单
 */
public class PaidMyOrderFragment extends BaseFragment implements IPaidOrderListView {
    private static final String KEY_STATE = "state";
    private static final String KEY_TYPE = "type";
    private SwipeRefreshLayout sr_list_refresh;
    private TextView tv_pair_loading;
    private final List<PaidOrder> mOrderList = new ArrayList<>();
    private PaidOrderAdapter mOrderAdapter;
    private PaidMyOrderPresentImpl mPaidMyOrderPresent;

    public static PaidMyOrderFragment newInstance(String state, int type) {
        PaidMyOrderFragment fragment = new PaidMyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STATE, state);
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_paid_my_order;
    }

    @Override
    protected void initView() {
        sr_list_refresh = inflate.findViewById(R.id.sr_list_refresh);
        tv_pair_loading = inflate.findViewById(R.id.tv_pair_loading);
        sr_list_refresh.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        sr_list_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPaidMyOrderPresent.loadOrderList(false);
            }
        });
        ListView lv_order_list = inflate.findViewById(R.id.lv_order_list);
        lv_order_list.setEmptyView(inflate.findViewById(R.id.tv_order_empty));
        mOrderAdapter = new PaidOrderAdapter(mOrderList, getActivity());
        lv_order_list.setAdapter(mOrderAdapter);
        lv_order_list.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                mPaidMyOrderPresent.loadOrderList(true);
            }
        }));
        lv_order_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.showH5Activity(getActivity(), UrlUtil.getOrderDetailUrl(mOrderList.get(position).id));
            }
        });
    }

    @Override
    protected void initData() {
        mPaidMyOrderPresent = new PaidMyOrderPresentImpl(this, getArguments().getString(KEY_STATE), getArguments().getInt(KEY_TYPE));
        mPaidMyOrderPresent.loadOrderList(false);
    }

    @Override
    public void onLoadOrderListSuccess(List<PaidOrder> orderList) {
        mOrderList.clear();
        mOrderList.addAll(orderList);
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreStart() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreEnd(boolean empty) {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.load_arrive_bottom));
        tv_pair_loading.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        sr_list_refresh.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
