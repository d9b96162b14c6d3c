/*
 * Validates and submits a report. It reads the content, phone and email from the view, stops with
 * a toast when the content is empty, and posts the parameter with the selected images as file
 * parts. Progress is shown in onStart and hidden in onComplete, so it clears on both success and
 * failure.
 */
package com.xys.stcp.presenter.dynamic;

import android.text.TextUtils;

import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.ReportIllegalParam;
import com.xys.stcp.ui.view.user.IIReportIllegalView;
import com.xys.stcp.util.FileUtil;

/**
 * 提交举报或反馈，图片压缩后一起上传
 */
public class ReportIllegalPresenterImpl {
    private IIReportIllegalView iReportIllegalView;

    public ReportIllegalPresenterImpl(IIReportIllegalView iReportIllegalView) {
        this.iReportIllegalView = iReportIllegalView;
    }

    public void uploadReport(ReportIllegalParam.ReportChannel reportChannel, String otherUserId, String dynamicId) {
        ReportIllegalParam parm = new ReportIllegalParam();
        parm.content = iReportIllegalView.getInputContent();
        // Only the content is checked; an empty phone or email is still sent.
        if (TextUtils.isEmpty(parm.content)) {
            iReportIllegalView.showToast("请输入内容");
            return;
        }
        parm.channel = reportChannel.value;
        parm.phone = iReportIllegalView.getInputPhone();
        parm.email = iReportIllegalView.getInputEmail();
        parm.otherUserId = otherUserId;
        parm.dynamicId = dynamicId;
        new HttpClient().sendPost(parm, new ResponseHandler() {
            @Override
            public void onStart() {
                iReportIllegalView.showProgress();
            }

            @Override
            public void onFailure(String message) {
                iReportIllegalView.showToast(message);
            }

            @Override
            public void onComplete() {
                iReportIllegalView.hideProgress();
            }

            @Override
            public void processResponseOkData() {
                iReportIllegalView.reportSuccess();
            }
        }, FileUtil.getImageParts(iReportIllegalView.getSelectImages()));
    }
}
