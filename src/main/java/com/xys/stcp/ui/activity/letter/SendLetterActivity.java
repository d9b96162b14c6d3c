/*
 * Screen for writing a letter to another user, with a title field and a content field. The left
 * header text closes the screen and the right header text sends. The recipient id is read once
 * from the "otherUserId" intent extra. Each send tap reads both fields and hands them to a new
 * SendLetterPresenterImpl, passing this activity as its IBaseVIew view, so the progress and toast
 * methods below are this screen's side of that contract.
 */
package com.xys.stcp.ui.activity.letter;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.presenter.letter.impl.SendLetterPresenterImpl;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.ToastUtil;

public class SendLetterActivity extends BaseActivity implements IBaseVIew {
    @BindView(R.id.ed_sendletter_title)
    EditText ed_sendletter_title;//标题
    @BindView(R.id.ed_sendletter_content)
    EditText ed_sendletter_content;//内容

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_send_letter;
    }

    @Override
    protected void initView() {
        setLeftText("取消");
        setCenterText("飞鸽信件");
        setRightText("发送");
        // Declared final so the anonymous send listener can capture it. getStringExtra gives null
        // when the extra is absent.
        final String otherUserId = getIntent().getStringExtra("otherUserId");
        //取消
        getTv_base_leftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //发送
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String letterTitle = ed_sendletter_title.getText().toString();
                String letterContent = ed_sendletter_content.getText().toString();

                // A fresh presenter is built on every tap, with this activity passed both as
                // context and as the view. Empty fields arrive as empty strings.
                new SendLetterPresenterImpl(SendLetterActivity.this, SendLetterActivity.this).sendLetter(otherUserId, letterTitle, letterContent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgress() {
        // Shows the "sending" dialog tied to this activity; hideProgress closes it through the
        // same activity reference.
        DialogUtil.showDialog("发送中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
