/*
 * Card for a pairing activity. The constructor inflates view_cp into itself and finds its text
 * fields and action button. setActivityInfo turns an ActivityResult into a CPViewData and a button
 * label, then passes the data to setData, which fills the texts and shows the card. The join state
 * from the last setActivityInfo is kept in mJoinState and handed to the action listener on a
 * button press; before that call it is null.
 */
package com.xys.stcp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.CPViewData;
import com.xys.stcp.bean.pair.ActivityResult;
import com.xys.stcp.bean.pair.PairActivity;

/**
 * 交友活动卡片：标题、截止时间、剩余时间、报名人数、报名状态和操作按钮
 */
public class CPView extends LinearLayout {
    private TextView tv_cp_title;
    private TextView tv_cp_endtime;
    private TextView tv_cp_remain;
    private TextView tv_cp_apply;
    private TextView tv_cp_state;
    private Button btn_cp_action;
    private PairActivity.ActivityJoinState mJoinState;
    private OnActionButtonClick onActionButtonClick;

    public interface OnActionButtonClick {
        void onClick(PairActivity.ActivityJoinState joinState);
    }

    public CPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root, the layout's views are attached under this LinearLayout, so the
        // lookups below find them.
        View view = inflate(context, R.layout.view_cp, this);
        tv_cp_title = view.findViewById(R.id.tv_cp_title);
        tv_cp_endtime = view.findViewById(R.id.tv_cp_endtime);
        tv_cp_remain = view.findViewById(R.id.tv_cp_remain);
        tv_cp_apply = view.findViewById(R.id.tv_cp_apply);
        tv_cp_state = view.findViewById(R.id.tv_cp_state);
        btn_cp_action = view.findViewById(R.id.btn_cp_action);
        //没有设置按钮回调时，按钮与点击整个卡片相同
        btn_cp_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (onActionButtonClick != null) {
                    onActionButtonClick.onClick(mJoinState);
                } else {
                    performClick();
                }
            }
        });
    }

    public void setOnActionButtonClick(OnActionButtonClick listener) {
        onActionButtonClick = listener;
    }

    public PairActivity.ActivityJoinState getCurActivityJonType() {
        return mJoinState;
    }

    public void setActivityInfo(ActivityResult activityResult, Activity activity) {
        // activityResult, its pairActivity and its joinState must be non-null; mJoinState.desc is
        // read below.
        mJoinState = activityResult.joinState;
        CPViewData data = new CPViewData();
        data.topViewName = activityResult.pairActivity.title;
        data.endTimeDesc = "报名截止：" + activityResult.pairActivity.endTime;
        // Milliseconds left until sign-up ends, by the device clock; this is negative once the end
        // has passed, and setData clamps it to zero.
        data.remainTimestamp = activityResult.pairActivity.endTimestamp - System.currentTimeMillis();
        data.applyCount = activityResult.applyCount;
        data.joinStateDesc = mJoinState.desc;
        setData(data, activity);
        // NotJoin shows a sign-up label, ResultOut a view-result label, and every other state a
        // signed-up label.
        btn_cp_action.setText(mJoinState == PairActivity.ActivityJoinState.NotJoin ? "立即报名"
                : mJoinState == PairActivity.ActivityJoinState.ResultOut ? "查看结果" : "已报名");
    }

    public void setData(CPViewData data, Activity activity) {
        // Whole minutes left, never negative. Example: 90,061,000 ms is 1501 minutes, shown as 1
        // day (1501/1440), 1 hour (25%24) and 1 minute (1501%60).
        long minutes = Math.max(0, data.remainTimestamp) / 60000;
        tv_cp_title.setText(data.topViewName);
        tv_cp_endtime.setText(data.endTimeDesc);
        tv_cp_remain.setText("剩余" + minutes / 1440 + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分");
        tv_cp_apply.setText(data.applyCount + "人已报名");
        tv_cp_state.setText(data.joinStateDesc);
        // The card becomes visible each time data is filled in.
        setVisibility(VISIBLE);
    }
}
