/*
 * Login screen that owns the input fields and buttons, while LoginPresenterImpl runs the login
 * logic. Button clicks go to the presenter, which reads the phone, password and code through the
 * getters. It reports back through the progress methods, loginError or loginSuccess. On success
 * the screen closes, and it first opens the profile editor when the presenter says the profile
 * needs completing.
 */
package com.xys.stcp.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.presenter.user.ILoginPresenter;
import com.xys.stcp.presenter.user.impl.LoginPresenterImpl;
import com.xys.stcp.ui.view.user.ILoginView;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;

/**
 * 登录：手机号+密码或验证码，微信、QQ、微博
 */
public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {
    private EditText et_login_phone;
    private EditText et_login_password;
    private EditText et_login_code;
    private ILoginPresenter iLoginPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setCenterText("登录");
        setLeftImage(R.drawable.back_normal);
        et_login_phone = findViewById(R.id.et_login_phone);
        et_login_password = findViewById(R.id.et_login_password);
        et_login_code = findViewById(R.id.et_login_code);
        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_login_wechat).setOnClickListener(this);
        findViewById(R.id.btn_login_qq).setOnClickListener(this);
        findViewById(R.id.btn_login_weibo).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        iLoginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                iLoginPresenter.performLoginClick();
                break;
            case R.id.btn_login_wechat:
                iLoginPresenter.performWeiXinLoginClick();
                break;
            case R.id.btn_login_qq:
                iLoginPresenter.performQQLoginClick();
                break;
            case R.id.btn_login_weibo:
                iLoginPresenter.performWeiboLoginClick();
                break;
            default:
                break;
        }
    }

    @Override
    public String getInputPhone() {
        // Returns the field text as typed, without trimming; this class does no validation.
        return et_login_phone.getText().toString();
    }

    @Override
    public String getInputPassword() {
        return et_login_password.getText().toString();
    }

    @Override
    public String getInputCode() {
        return et_login_code.getText().toString();
    }

    @Override
    public void loginError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("登录中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

    @Override
    public void loginSuccess(User user, boolean needModify) {
        if (needModify) {
            // The editor is started before finish, so the user lands on it instead of on the
            // previous screen.
            IntentUtils.showActivity(this, EditUserInfoActivity.class);
        }
        // The login screen closes on every success, whether or not the editor was opened.
        finish();
    }
}
