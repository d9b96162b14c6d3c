/*
 * Help-and-feedback menu with a back button and three entries. Fault detection and chat open web
 * pages, and suggestion opens ReportIllegalActivity in its Suggestion channel. Clicks reach
 * onClick through the ButterKnife binding and are dispatched by view id.
 */
package com.xys.stcp.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.parm.ReportIllegalParam;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.UrlUtil;

public class SuggestSelectActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_suggect_select;
    }

    /**
     * Left empty: the menu reads nothing from its intent.
     */
    @Override
    protected void initData() {
        
    }

    @Override
    protected void initView() {
        setCenterText("帮助与反馈");
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.ll_select_breakdown, R.id.ll_select_suggest, R.id.ll_select_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_breakdown:
                //故障检测
                IntentUtils.showH5Activity(this, UrlUtil.getHelpListUrl());
                break;
            case R.id.ll_select_suggest:
                // Passes the Suggestion channel's value under EXTRA_REPORTCHANNEL, which
                // ReportIllegalActivity reads in initData. It then closes this menu, so leaving
                // the form does not return here.
                Bundle bundle = new Bundle();
                int typeId = ReportIllegalParam.ReportChannel.Suggestion.value;
                bundle.putInt(ReportIllegalActivity.EXTRA_REPORTCHANNEL, typeId);
                IntentUtils.showActivity(this, ReportIllegalActivity.class, bundle);
                finish();
                break;
            case R.id.ll_select_chat:
                //聊一聊
                IntentUtils.showH5Activity(this, UrlUtil.getAboutUsUrl());
                break;
            default:

                break;
        }
    }
}
