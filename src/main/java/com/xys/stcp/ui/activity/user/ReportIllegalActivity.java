/*
 * Lets the user file a report or piece of feedback. The intent picks the report channel, the
 * target user and, for dynamic reports, a dynamic id. The user types text, phone and email and
 * attaches images. Images come back in onActivityResult, are appended to mImages and redrawn by
 * displayImage. displayImage lays them out in one row of up to four plus the add button, or five
 * in a first row and the rest in a second row. The header's right text starts a
 * ReportIllegalPresenterImpl upload. The IIReportIllegalView methods at the end supply the inputs
 * and show progress, toasts and the success dialog.
 */
package com.xys.stcp.ui.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.parm.ReportIllegalParam;
import com.xys.stcp.presenter.dynamic.ReportIllegalPresenterImpl;
import com.xys.stcp.ui.view.user.IIReportIllegalView;
import com.xys.stcp.util.ChooseAlertDialogUtil;
import com.xys.stcp.util.DialogUtil;
import com.xys.stcp.util.LogUtil;
import com.xys.stcp.util.PermissionUtil;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.List;

import org.xutils.x;

public class ReportIllegalActivity extends BaseActivity implements IIReportIllegalView {
    private static final String TAG = ReportIllegalActivity.class.getSimpleName();
    /**
     * 举报渠道
     */
    public static final String EXTRA_REPORTCHANNEL = "extra_reportChannel";
    /**
     * 被举报人ID
     */
    public static final String EXTRA_USERID = "extra_otherUserId";
    /**
     * 被举报动态人ID
     */
    public static final String EXTRA_DYNAMICID = "extra_dynamicId";
    /**
     * Request code passed to Matisse; onActivityResult treats a result as a gallery pick only when
     * it comes back with this code.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 0;
    @BindView(R.id.rl_add_bottom)
    LinearLayout rl_add_bottom;
    @BindView(R.id.ll_select_images)
    LinearLayout ll_select_images;
    @BindView(R.id.et_add_input)
    EditText et_add_input;
    @BindView(R.id.iv_add_icon)
    ImageView iv_add_icon;
    @BindView(R.id.et_report_phone)
    EditText et_report_phone;
    @BindView(R.id.et_report_email)
    EditText et_report_email;

    /**
     * Second image row, created once in initView; displayImage empties and refills it whenever
     * more than four images are shown.
     */
    private LinearLayout addLinearLayout;
    /**
     * Read when a result with request code 101 arrives: its absolute path is appended to mImages,
     * so it has to be non-null by then.
     */
    private File currentImageSaveFile;

    private String mOtherUserId;
    private String mDynamicId;
    /**
     * Channel chosen from the intent in initData. Its desc serves as the title and as the prefix
     * of the success message, and the channel is passed to the upload.
     */
    private ReportIllegalParam.ReportChannel mReportChannel;
    // 选择的图片
    private String[] mImages;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_report_illegal;
    }

    @Override
    protected void initData() {
        // A missing extra yields -1, which is handed to ReportChannel.getReportChannel unchanged.
        int reportChannel = getIntent().getIntExtra(EXTRA_REPORTCHANNEL, -1);
        mOtherUserId = getIntent().getStringExtra(EXTRA_USERID);
        mReportChannel = ReportIllegalParam.ReportChannel.getReportChannel(reportChannel);
        // The channel's desc becomes the header title, so the same screen reads differently per
        // channel.
        setCenterText(mReportChannel.desc);

        // Only dynamic reports read a dynamic id; for every other channel mDynamicId stays null
        // and the upload receives null.
        if (mReportChannel == ReportIllegalParam.ReportChannel.DynamicReport) {
            mDynamicId = getIntent().getStringExtra(EXTRA_DYNAMICID);
        }
    }

    @Override
    protected void initView() {
        setLeftText("取消");
        setRightText("完成");
        // The left header text acts as cancel and closes the screen without submitting.
        getTv_base_leftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTv_base_rightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh presenter is built on each tap and given the channel and ids. The typed
                // text, phone, email and images are exposed by the getters below.
                new ReportIllegalPresenterImpl(ReportIllegalActivity.this)
                        .uploadReport(mReportChannel, mOtherUserId, mDynamicId);
            }
        });
        // Created here so displayImage can reuse the same second-row container across redraws.
        addLinearLayout = new LinearLayout(this);
    }

    @OnClick({R.id.iv_add_icon})
    public void onClick(View view) {
        // Only the add icon is routed here by the ButterKnife binding.
        switch (view.getId()) {
            case R.id.iv_add_icon:
                //选择图片
                chooosePicture();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "requestCode:" + requestCode + ",resultCode:" + resultCode);
        // Canceled results and other request codes are ignored, leaving mImages unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (data != null) {
                LogUtil.e(TAG, "data:" + Matisse.obtainPathResult(data));
                List<String> list = Matisse.obtainPathResult(data);
                if (list != null && list.size() > 0) {
                    int selectCount = list.size();
                    String[] strings = new String[selectCount];
                    list.toArray(strings);
                    // New picks are appended to earlier ones rather than replacing them. With 2
                    // images held and 3 picked, tempImgs has length 5: the old paths fill indexes
                    // 0–1 and the new ones 2–4.
                    if (mImages == null) {
                        mImages = strings;
                    } else {
                        String[] tempImgs = new String[mImages.length + list.size()];
                        System.arraycopy(mImages, 0, tempImgs, 0, mImages.length);
                        System.arraycopy(strings, 0, tempImgs, mImages.length, selectCount);
                        mImages = tempImgs;
                    }
                    displayImage(mImages);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // 拍照返回
            if (mImages == null) {
                // A photo result adds exactly one path, the current save file, growing the array
                // by one the same way a gallery pick does.
                mImages = new String[1];
                mImages[0] = currentImageSaveFile.getAbsolutePath();
            } else {
                String[] tempImgs = new String[mImages.length + 1];
                System.arraycopy(mImages, 0, tempImgs, 0, mImages.length);
                tempImgs[mImages.length] = currentImageSaveFile.getAbsolutePath();
                mImages = tempImgs;
            }
            displayImage(mImages);
        }
    }

    /**
     * 选择图片
     */
    private void chooosePicture() {
        // Only read access is checked. When it is already held the picker opens at once; otherwise
        // a tip dialog explains the need first.
        if (!PermissionUtil.isHavePermission(ReportIllegalActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ChooseAlertDialogUtil.showTipDialog(this, "软件想要申请以下权限", "申请您的'存储权限'，以便读取您本地的图片", "同意", "拒绝",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the tip dialog requests both write and read storage
                            // access, and the picker opens only if they are granted.
                            AndPermission.with(ReportIllegalActivity.this)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .onGranted(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            LogUtil.e(TAG, "onGranted:" + permissions);
                                            Matisse.from(ReportIllegalActivity.this)
                                                    .choose(MimeType.allOf())
                                                    .countable(true)
                                                    .maxSelectable(9)
                                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                    .thumbnailScale(0.85f)
                                                    .theme(R.style.Matisse_Zhihu)
                                                    .imageEngine(new GlideEngine())
                                                    .forResult(REQUEST_CODE_CHOOSE_IMAGE);
                                        }
                                    })
                                    .onDenied(new Action() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            LogUtil.e(TAG, "onDenied:" + permissions);
                                            ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_tips));
                                            // When the denial is permanent the system settings
                                            // page is opened, because a new request would not show
                                            // a prompt.
                                            if (AndPermission.hasAlwaysDeniedPermission(ReportIllegalActivity.this, permissions)) {
                                                AndPermission.permissionSetting(ReportIllegalActivity.this).execute();
                                                ToastUtil.showToast(ResourcesUtil.getString(R.string.nopermission_storage_to_setting));
                                            }
                                        }
                                    })
                                    .start();
                        }
                    });
        } else {
            // Same picker setup as in the grant callback, used when read access is already held.
            Matisse.from(ReportIllegalActivity.this)
                    .choose(MimeType.allOf())
                    .countable(true)
                    .maxSelectable(9)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Zhihu)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE_IMAGE);
        }
    }

    /**
     * 显示图片
     *
     * @param imgeUrls 图片路径
     */
    private void displayImage(String[] imgeUrls) {
        //用图片加载工具加载显示图片
        int imgWidth = (int) getResources().getDimension(R.dimen.x192);
        int gep = (int) getResources().getDimension(R.dimen.x12);
        // An empty array changes nothing. Any non-empty one makes the done text black and
        // clickable before the images are redrawn.
        if (imgeUrls.length > 0) {
            getTv_base_rightText().setTextColor(Color.parseColor("#000000"));
            getTv_base_rightText().setClickable(true);
            // Both containers are emptied first, so each call rebuilds the whole grid from
            // imgeUrls instead of adding duplicates.
            ll_select_images.removeAllViews();
            rl_add_bottom.removeAllViews();
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
            // Up to four images fit in one row, with the add icon placed after them.
            if (imgeUrls.length <= 4) {
                for (int i = 0; i < imgeUrls.length; i++) {
                    Log.i(TAG, "images:" + imgeUrls[i]);
                    ImageView addImageView = new ImageView(this);
                    addImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (i > 0) {
                        imgLayoutParams.setMargins(0, 0, gep, 0);
                    }
                    // The path is loaded into the view by the xUtils image loader.
                    x.image().bind(addImageView, imgeUrls[i]);
                    ll_select_images.addView(addImageView, imgLayoutParams);
                }
                ll_select_images.addView(iv_add_icon);
                rl_add_bottom.addView(ll_select_images);
            } else {
                addLinearLayout.removeAllViews();
                // With more than four images, indexes 0–4 go in the first row without the add
                // icon. The rest go in addLinearLayout below, spaced gep from the first row.
                for (int i = 0; i < 5; i++) {
                    ImageView addImageView = new ImageView(this);
                    addImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (i > 0) {
                        imgLayoutParams.setMargins(0, 0, gep, 0);
                    }
                    x.image().bind(addImageView, imgeUrls[i]);
                    ll_select_images.addView(addImageView, imgLayoutParams);
                }
                rl_add_bottom.addView(ll_select_images);

                addLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams addLinearLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addLinearLayoutParams.setMargins(0, gep, 0, 0);
                // For 7 images addNum is 2, so indexes 5 and 6 fill the second row and the add
                // icon follows them.
                int addNum = imgeUrls.length - 5;
                for (int i = 0; i < addNum; i++) {
                    ImageView addImageView = new ImageView(this);
                    addImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (i > 0) {
                        imgLayoutParams.setMargins(0, 0, gep, 0);
                    }
                    x.image().bind(addImageView, imgeUrls[i + 5]);
                    addLinearLayout.addView(addImageView, imgLayoutParams);
                }
                addLinearLayout.addView(iv_add_icon);
                rl_add_bottom.addView(addLinearLayout, addLinearLayoutParams);
            }
        }
    }

    /**
     * The text getters read the widgets at call time, so they return whatever is typed when the
     * upload asks.
     */
    @Override
    public String getInputContent() {
        return et_add_input.getText().toString();
    }

    /**
     * Returns the held array itself, which stays null until an image has been added.
     */
    @Override
    public String[] getSelectImages() {
        return mImages;
    }

    @Override
    public String getInputPhone() {
        return et_report_phone.getText().toString();
    }

    @Override
    public String getInputEmail() {
        return et_report_email.getText().toString();
    }

    @Override
    public void reportSuccess() {
        // The dialog title is the channel's desc plus "成功", and its button closes the screen.
        new ChooseAlertDialogUtil(this).showSendSuccessAlertDialog(mReportChannel.desc + "成功", "我们会尽快处理您反馈的内容，谢谢对我们的支持", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showProgress() {
        // Progress and toast methods delegate to the app's dialog and toast helpers.
        DialogUtil.showDialog("正在提交数据",this);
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
