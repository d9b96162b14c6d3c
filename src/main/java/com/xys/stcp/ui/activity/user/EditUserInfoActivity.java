/*
 * Profile editing screen. Each field row opens a picker or an input dialog and submits a numeric
 * type code plus a string value to ModifyUserInfoPresenterImpl, which calls editSuccess to redraw
 * the rows. The avatar is picked with an image chooser, copied into the cache directory and
 * submitted as a file path. showInputDialog is static and package-visible so
 * EditUserMoreInfoActivity can reuse it with its own codes. The 完成 button hands the whole activity
 * to performCompleteClick.
 */
package com.xys.stcp.ui.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.presenter.user.IModifyUserInfoPresenter;
import com.xys.stcp.presenter.user.impl.ModifyUserInfoPresenterImpl;
import com.xys.stcp.ui.view.user.IModifyUserInfoView;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.FileUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UserUtil;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 编辑资料：昵称(1)、性别(2)、生日(3)、城市(4)、头像(5)
 */
public class EditUserInfoActivity extends BaseActivity implements IModifyUserInfoView, View.OnClickListener {
    /**
     * Request code for the image chooser; onActivityResult matches it to tell the avatar pick
     * apart from other results.
     */
    private static final int REQUEST_CODE_ICON = 1;
    /**
     * The same strings serve as both the shown items and the submitted values, so the stored city
     * is the full province-and-city text, for example 广东省 深圳市.
     */
    private static final String[] CITIES = {"广东省 深圳市", "广东省 广州市", "北京市 北京市", "上海市 上海市"};
    private ImageView iv_edit_icon;
    private TextView tv_edit_nickname;
    private TextView tv_edit_sex;
    private TextView tv_edit_birthday;
    private TextView tv_edit_city;
    private IModifyUserInfoPresenter iModifyUserInfoPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initView() {
        setCenterText("编辑资料");
        setLeftImage(R.drawable.back_normal);
        setRightText("完成");
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iModifyUserInfoPresenter.performCompleteClick(EditUserInfoActivity.this);
            }
        });
        tv_edit_nickname = findViewById(R.id.tv_edit_nickname);
        tv_edit_sex = findViewById(R.id.tv_edit_sex);
        tv_edit_birthday = findViewById(R.id.tv_edit_birthday);
        tv_edit_city = findViewById(R.id.tv_edit_city);
        iv_edit_icon = findViewById(R.id.iv_edit_icon);
        iv_edit_icon.setOnClickListener(this);
        tv_edit_nickname.setOnClickListener(this);
        tv_edit_sex.setOnClickListener(this);
        tv_edit_birthday.setOnClickListener(this);
        tv_edit_city.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        iModifyUserInfoPresenter = new ModifyUserInfoPresenterImpl(this);
        // Fills the rows from the stored user at once by reusing the success callback, so the
        // first display does not wait on a request.
        editSuccess(UserUtil.getUser());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_icon:
                FileUtil.openImageChooserActivity(this, REQUEST_CODE_ICON);
                break;
            case R.id.tv_edit_nickname:
                // Code 1 is the nickname, sent exactly as typed.
                showInputDialog(this, "昵称", 1, iModifyUserInfoPresenter);
                break;
            case R.id.tv_edit_sex:
                // Shown labels and sent values differ: 男 sends "1" and 女 sends "2"; editSuccess
                // maps 1 and 2 back to those labels.
                showChooseDialog(2, new String[]{"男", "女"}, new String[]{"1", "2"});
                break;
            case R.id.tv_edit_birthday:
                // The picker opens at year 1995, month 0, day 1, which is 1 January 1995, because
                // DatePicker counts months from zero.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Adds 1 to the zero-based month: picking 5 March 1995 arrives as month 2
                        // and is sent as 1995-03-05.
                        iModifyUserInfoPresenter.perEditCommitClick(3, String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, 1995, 0, 1).show();
                break;
            case R.id.tv_edit_city:
                showChooseDialog(4, CITIES, CITIES);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the tapped row index to the value at the same index, so items and values must have the
     * same length and order.
     */
    private void showChooseDialog(final int editTypeCode, String[] items, final String[] values) {
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iModifyUserInfoPresenter.perEditCommitClick(editTypeCode, values[which]);
            }
        }).show();
    }

    /**
     * 输入框修改一项资料
     */
    static void showInputDialog(Activity activity, String title, final int editTypeCode, final IModifyUserInfoPresenter presenter) {
        final EditText editText = new EditText(activity);
        // The text is read only when 确定 is pressed; 取消 has no listener, so it just closes the
        // dialog and submits nothing.
        new AlertDialog.Builder(activity).setTitle(title).setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input is submitted as an empty string; nothing here checks the
                        // text.
                        presenter.perEditCommitClick(editTypeCode, editText.getText().toString());
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for the avatar request, a confirmed pick and a returned intent; a cancelled
        // chooser changes nothing.
        if (requestCode == REQUEST_CODE_ICON && resultCode == RESULT_OK && data != null) {
            //选中的图片复制到本地再上传
            File file = new File(getCacheDir(), "icon_" + System.currentTimeMillis() + ".jpg");
            // The timestamp in the file name makes each copy a new file, so a repeated pick never
            // overwrites an earlier copy.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read signals end of stream; try-with-resources
                // closes both streams even when the copy fails.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // An I/O error returns here, so a partly copied file is never submitted.
                showToast("获取图片信息失败，请重新选择图片");
                return;
            }
            // Code 5 carries the absolute path of the local copy, not the content URI the chooser
            // returned.
            iModifyUserInfoPresenter.perEditCommitClick(5, file.getAbsolutePath());
        }
    }

    /**
     * Builds "label：value" and turns a null value into an empty string; for example, show("城市",
     * null) gives "城市：" rather than showing null.
     */
    private static String show(String label, String value) {
        return label + "：" + (value == null ? "" : value);
    }

    @Override
    public void editSuccess(User user) {
        // Binds the avatar URL to the ImageView through xUtils' image loader.
        x.image().bind(iv_edit_icon, user.getIconurl());
        tv_edit_nickname.setText(show("昵称", user.getNickname()));
        // A sex value other than 1 or 2, including 0, shows an empty value.
        tv_edit_sex.setText(show("性别", user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : ""));
        tv_edit_birthday.setText(show("生日", user.getBirthday()));
        tv_edit_city.setText(show("城市", user.getCity()));
    }

    @Override
    public void generateInviteCodeSuccess(String inviteCode) {
    }

    @Override
    public void showProgress() {
        // Every submission from this screen uses the same progress text.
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
