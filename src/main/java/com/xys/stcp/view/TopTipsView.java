/*
 * Shows a top notice with a title, a content line and a close icon, inflated from its own layout
 * in every constructor. setData fills the texts, and setHorseRaceLampText turns the content line
 * into an endlessly scrolling marquee. A tap on the close icon is forwarded to an optional
 * OnCloseClickListener.
 */
package com.xys.stcp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.util.LogUtil;

/**
 * 顶部通知
 */

public class TopTipsView extends RelativeLayout {

    private static final String TAG = TopTipsView.class.getSimpleName();
    private TextView tv_tips_title;
    private TextView tv_tips_content;
    private ImageView iv_account_close;
    /**
     * Optional; set through setOnCloseClickListener and checked for null on each close tap.
     */
    OnCloseClickListener onCloseClickListener;

    public TopTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TopTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopTipsView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LogUtil.e(TAG,"init");
        View inflate = RelativeLayout.inflate(context, R.layout.view_top_tips, this);
        tv_tips_title = (TextView) inflate.findViewById(R.id.tv_tips_title);
        tv_tips_content = (TextView) inflate.findViewById(R.id.tv_tips_content);

        //关闭按钮
        iv_account_close = (ImageView) inflate.findViewById(R.id.iv_account_close);
        // The listener is read at click time, so one set after init still receives the close.
        iv_account_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClose();
                }
            }
        });
    }

    /**
     * A null or empty title keeps the current title, while content is always applied, so empty
     * content clears the line.
     */
    public void setData(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            tv_tips_title.setText(title);
        }
        tv_tips_content.setText(content);
    }

    /**
     * A marquee needs single-line text with MARQUEE ellipsize; setSelected(true) lets it run
     * without holding focus, and a repeat limit of -1 makes it loop without end.
     */
    public void setHorseRaceLampText(String text) {
        tv_tips_content.setText(text);
        tv_tips_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_tips_content.setSingleLine(true);
        tv_tips_content.setSelected(true);
        tv_tips_content.setFocusable(true);
        tv_tips_content.setFocusableInTouchMode(true);
        tv_tips_content.setMarqueeRepeatLimit(-1);
        tv_tips_content.setText(text);
    }


    public interface OnCloseClickListener {
        void onClose();
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }



}
