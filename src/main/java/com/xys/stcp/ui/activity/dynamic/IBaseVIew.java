/*
 * Minimal view contract the presenters use: show and hide a progress indicator, and display a
 * toast message.
 */
package com.xys.stcp.ui.activity.dynamic;

public interface IBaseVIew {
    void showProgress();

    void hideProgress();

    void showToast(String msg);
}
