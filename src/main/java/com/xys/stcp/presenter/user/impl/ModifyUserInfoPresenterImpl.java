/*
 * Applies profile edits to the locally stored user, posts the whole user to the server, and saves
 * it locally once the server accepts it. An avatar edit takes a separate path: the local image is
 * loaded, compressed, saved to a file and sent as a multipart part, and the server's reply becomes
 * the new icon URL. The completion check requires nickname, city, sex and birthday before moving
 * on to the more-info screen. Invite codes are requested only from the tip dialog's listener, and
 * the result is cached through UserUtil.
 */
package com.xys.stcp.presenter.user.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.xys.stcp.app.MyApplication;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.InviteCodeResult;
import com.xys.stcp.http.parm.EmptyParam;
import com.xys.stcp.presenter.user.IModifyUserInfoPresenter;
import com.xys.stcp.ui.activity.user.EditUserInfoActivity;
import com.xys.stcp.ui.activity.user.EditUserMoreInfoActivity;
import com.xys.stcp.ui.view.user.IModifyUserInfoView;
import com.xys.stcp.util.BitMapUtil;
import com.xys.stcp.util.ChooseAlertDialogUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UserUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every callback null-checks the view before using it.
 */
public class ModifyUserInfoPresenterImpl implements IModifyUserInfoPresenter {
    private IModifyUserInfoView iModifyUserInfoView;

    public ModifyUserInfoPresenterImpl(IModifyUserInfoView iModifyUserInfoView) {
        this.iModifyUserInfoView = iModifyUserInfoView;
    }

    @Override
    public void perEditCommitClick(int editTypeCode, final String value) {
        User user = UserUtil.getUser();
        switch (editTypeCode) {
            case 1:
                //昵称
                user.setNickname(value);
                break;
            case 2:
                //性别
                user.setSex(Integer.parseInt(value));
                break;
            case 3:
                //生日
                user.setBirthday(value);
                break;
            case 4:
                //城市
                String[] cityArr = value.split(" ");
                user.setLoc_province(cityArr[0]);
                user.setLoc_city(cityArr[1]);
                user.setCity(value);
                break;
            case 5:
                //头像
                user.setIconurl(value);
                // An avatar edit goes through the upload path, and the return skips the plain
                // update below.
                updateIconToServer(user);//修改使用一张图片
                return;
            case 6:
                user.setWeixin(value);
                break;
            case 7:
                user.setQq(value);
                break;
            default:
                return;
        }
        updateToServer(user, null);
    }

    @Override
    public void performCompleteClick(EditUserInfoActivity editUserInfoActivity) {
        User user = UserUtil.getUser();

        // Checks run in order: nickname, province, sex (0 counts as unset), birthday. The first
        // one missing shows its toast and stops.
        if (TextUtils.isEmpty(user.getNickname())) {
            ToastUtil.showToast("请输入昵称");
            return;
        }

        if (TextUtils.isEmpty(user.getLoc_province())) {
            //城市
            ToastUtil.showToast("请选择城市");
            return;
        }
        if (user.getSex() == 0) {
            ToastUtil.showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(user.getBirthday())) {
            ToastUtil.showToast("请选择生日");
            return;
        }

        Bundle bundle = new Bundle();
        // The next screen receives KEY_REGISTER_EDIT = true.
        bundle.putBoolean("KEY_REGISTER_EDIT", true);
        IntentUtils.showActivity(editUserInfoActivity, EditUserMoreInfoActivity.class, bundle);

        // Finishing removes this screen from the back stack after the next one starts.
        editUserInfoActivity.finish();
    }

    private void updateIconToServer(final User user) {
        // An empty local path means nothing is uploaded and no request is sent.
        final String localicon = user.getIconurl();
        //照片
        if (TextUtils.isEmpty(localicon)) {
            return;
        }

        Bitmap localImageBitmap = BitMapUtil.getLocalImageAdjustBitmap(localicon, MyApplication.getInstance().getApplicationContext());

        // A null or recycled bitmap cannot be compressed, so the user is asked to choose the image
        // again.
        if (localImageBitmap == null || localImageBitmap.isRecycled()) {
            ToastUtil.showToast("获取图片信息失败，请重新选择图片");
            return;
        }
        // Compressed to BitMapUtil.usericonSize before being written to an upload file.
        localImageBitmap = BitMapUtil.compressImage(localImageBitmap, BitMapUtil.usericonSize);//压缩
        //需要上传的图片
        File upFile = BitMapUtil.saveBitmapFile(localImageBitmap);
        final RequestBody imageBodyIcon = RequestBody.create(MediaType.parse("multipart/form-data"), upFile);

        //图片名称可能含有中文、空格等特殊字符，需要进行转码
        String[] pathParts = localicon.split("/");
        // Only the last path segment is encoded. For example, ".../a b.jpg" becomes "a+b.jpg",
        // because URLEncoder turns spaces into '+'.
        String proImgName = URLEncoder.encode(pathParts[pathParts.length - 1]);

        // The image goes to the server under the form field "file".
        final MultipartBody.Part multipartBodyIcon = MultipartBody.Part.createFormData("file", proImgName, imageBodyIcon);
        List<MultipartBody.Part> imgBodyList = new ArrayList<>();
        imgBodyList.add(multipartBodyIcon);
        updateToServer(user,imgBodyList);
    }

    /**
     * The full user is the request body. imgBodyList is null for text edits and holds one part for
     * an avatar upload.
     */
    public void updateToServer(final User user, List<MultipartBody.Part> imgBodyList) {
        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(user, new ResponseHandler<User>() {

            @Override
            public void onComplete() {
                if(iModifyUserInfoView!=null)
                    iModifyUserInfoView.hideProgress();
            }

            @Override
            public void onFailure(String errorMsg) {
                if(iModifyUserInfoView!=null)
                    iModifyUserInfoView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                if(iModifyUserInfoView!=null)
                    iModifyUserInfoView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                // Only when an image was sent is the reply data read as the new icon URL. Quotes
                // are stripped and also written back to data, so "\"x.png\"" becomes x.png.
                if (null != imgBodyList && imgBodyList.size() > 0) {
                    String iconurl = data = data.replace("\"", "");
                    user.setIconurl(iconurl);
                }
                // The local copy is saved only after the server accepts the change.
                UserUtil.saveUserToLocal(user);
                if(iModifyUserInfoView!=null) {
                    iModifyUserInfoView.editSuccess(user);
                    iModifyUserInfoView.showToast("修改成功");
                }
            }



        }, imgBodyList);
    }


    @Override
    public void generateInviteCode(Context context) {
        // The dialog text comes from the static inviteCodeDesc.
        String msg= EditUserMoreInfoActivity.inviteCodeDesc;
        ChooseAlertDialogUtil.showTipDialog(context, msg, "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is built only when the dialog's listener fires.
                EmptyParam params = new EmptyParam("CODE0043");
                HttpClient httpClient = new HttpClient();
                httpClient.sendPost(params, new ResponseHandler<String>() {
                    @Override
                    public void onComplete() {
                        if(iModifyUserInfoView!=null)
                            iModifyUserInfoView.hideProgress();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if(iModifyUserInfoView!=null)
                            iModifyUserInfoView.showToast(errorMsg);
                    }

                    @Override
                    public void onStart() {
                        if(iModifyUserInfoView!=null)
                            iModifyUserInfoView.showProgress();
                    }

                    @Override
                    public void processResponseOkData() {
                        // The reply arrives quoted. Stripping the quotes also overwrites data, so
                        // "\"abc\"" gives abc.
                        String inviteCodeStr = data = data.replace("\"", "");

                        if(iModifyUserInfoView!=null) {
                            iModifyUserInfoView.showToast("邀请码生成成功");
                            iModifyUserInfoView.generateInviteCodeSuccess(inviteCodeStr);
                        }
                        // The new code is cached locally with state 0, whether or not a view is
                        // attached.
                        InviteCodeResult inviteCodeResult=new InviteCodeResult();
                        inviteCodeResult.code=inviteCodeStr;
                        inviteCodeResult.state=0;
                        UserUtil.setInviteCode(inviteCodeResult);

                    }

                });
            }
        });
    }



}
