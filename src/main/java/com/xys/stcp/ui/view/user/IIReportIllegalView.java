/*
 * Report form view: it supplies the text, chosen images, phone and email, and is told of success.
 */
package com.xys.stcp.ui.view.user;

import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

public interface IIReportIllegalView extends IBaseVIew {
    String getInputContent();

    String[] getSelectImages();

    String getInputPhone();

    String getInputEmail();

    void reportSuccess();
}
