/*
 * Secondary profile screen for the WeChat id, the QQ id and the invite code. The title reads 完善资料
 * when opened with the KEY_REGISTER_EDIT extra set to true after registration, and 更多资料 otherwise.
 * WeChat and QQ reuse EditUserInfoActivity.showInputDialog with codes 6 and 7, and the presenter's
 * editSuccess callback redraws both rows. The invite button asks the presenter for a new code,
 * which arrives later in generateInviteCodeSuccess.
 */
package com.xys.stcp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.presenter.user.IModifyUserInfoPresenter;
import com.xys.stcp.presenter.user.impl.ModifyUserInfoPresenterImpl;
import com.xys.stcp.ui.view.user.IModifyUserInfoView;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UserUtil;

/**
 * 更多资料：微信(6)、QQ(7)、邀请码
 */
public class EditUserMoreInfoActivity extends BaseActivity implements IModifyUserInfoView, View.OnClickListener {
    public static final String inviteCodeDesc = "生成新的邀请码后，之前的邀请码将失效，确定生成吗？";
    private TextView tv_more_weixin;
    private TextView tv_more_qq;
    private TextView tv_more_invite_code;
    private IModifyUserInfoPresenter iModifyUserInfoPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_more_info;
    }

    @Override
    protected void initView() {
        //注册后补全资料进来时
        setCenterText(getIntent().getBooleanExtra("KEY_REGISTER_EDIT", false) ? "完善资料" : "更多资料");
        setLeftImage(R.drawable.back_normal);
        tv_more_weixin = findViewById(R.id.tv_more_weixin);
        tv_more_qq = findViewById(R.id.tv_more_qq);
        tv_more_invite_code = findViewById(R.id.tv_more_invite_code);
        tv_more_weixin.setOnClickListener(this);
        tv_more_qq.setOnClickListener(this);
        findViewById(R.id.btn_more_invite).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        iModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);
        // Draws the rows from the stored user right away by reusing the success callback.
        editSuccess(UserUtil.getUser());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_weixin:
                EditUserInfoActivity.showInputDialog(this, "微信", 6, iModifyUserInfoPresenter);
                break;
            case R.id.tv_more_qq:
                EditUserInfoActivity.showInputDialog(this, "QQ", 7, iModifyUserInfoPresenter);
                break;
            case R.id.btn_more_invite:
                // Passes the activity as the Context; the new code comes back through
                // generateInviteCodeSuccess, not as a return value.
                iModifyUserInfoPresenter.generateInviteCode(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void editSuccess(User user) {
        // A null id shows only the label, for example "微信：".
        tv_more_weixin.setText("微信：" + (user.getWeixin() == null ? "" : user.getWeixin()));
        tv_more_qq.setText("QQ：" + (user.getQq() == null ? "" : user.getQq()));
    }

    @Override
    public void generateInviteCodeSuccess(String inviteCode) {
        // Nothing fills this row at startup; it shows a code only after a generation succeeds.
        tv_more_invite_code.setText("邀请码：" + inviteCode);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("正在提交", this);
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
