/*
 * Template for activities with a shared title bar. onCreate sets the common frame layout, finds
 * the bar views, inflates the subclass layout into the content area, binds ButterKnife, and then
 * calls initView and then initData. The setters let subclasses fill in bar text or the icon
 * afterwards.
 */
package com.xys.stcp.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xys.stcp.R;

/**
 * 带标题栏的Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ImageView iv_base_leftimage;
    private TextView tv_base_leftText;
    private TextView tv_base_centerText;
    private TextView tv_base_rightText;

    protected abstract int attachLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout has to come first, because the bar views and the content frame are
        // looked up inside it and the subclass layout is placed into it.
        setContentView(R.layout.activity_base);
        iv_base_leftimage = findViewById(R.id.iv_base_leftimage);
        tv_base_leftText = findViewById(R.id.tv_base_leftText);
        tv_base_centerText = findViewById(R.id.tv_base_centerText);
        tv_base_rightText = findViewById(R.id.tv_base_rightText);
        iv_base_leftimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left image works as a back button that closes this activity.
                finish();
            }
        });
        FrameLayout content = findViewById(R.id.fl_base_content);
        // With attachToRoot set to true, the subclass layout is added straight into the frame.
        getLayoutInflater().inflate(attachLayoutRes(), content, true);
        // Binding after inflation lets ButterKnife find views in both the bar and the subclass
        // layout. Binding any earlier would miss the subclass views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void setLeftText(String text) {
        tv_base_leftText.setText(text);
        tv_base_leftText.setVisibility(View.VISIBLE);
    }

    public void setCenterText(String text) {
        // Unlike the left and right setters, this does not change visibility.
        tv_base_centerText.setText(text);
    }

    public void setRightText(String text) {
        tv_base_rightText.setText(text);
        tv_base_rightText.setVisibility(View.VISIBLE);
    }

    public void setLeftImage(int resId) {
        iv_base_leftimage.setImageResource(resId);
        iv_base_leftimage.setVisibility(View.VISIBLE);
    }

    public TextView getTv_base_leftText() {
        return tv_base_leftText;
    }

    public TextView getTv_base_rightText() {
        return tv_base_rightText;
    }

    public ImageView getIv_base_leftimage() {
        return iv_base_leftimage;
    }
}
