/*
 * Connects ReportIllegalActivity's annotated fields and its add-icon click to views in its layout.
 * The constructor looks each view up by id from the source view and stores it in the activity's
 * field; unbind clears them again. The add icon is both a field and a click source, so its view is
 * also kept here to detach the listener later.
 */
package com.xys.stcp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class ReportIllegalActivity_ViewBinding implements Unbinder {
  private ReportIllegalActivity target;

  private View ivAddIconView;

  public ReportIllegalActivity_ViewBinding(ReportIllegalActivity target) {
    // With only the activity given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportIllegalActivity_ViewBinding(final ReportIllegalActivity target, View source) {
    this.target = target;

    View view;
    target.rl_add_bottom = Utils.findRequiredViewAsType(source, R.id.rl_add_bottom, "field 'rl_add_bottom'", LinearLayout.class);
    target.ll_select_images = Utils.findRequiredViewAsType(source, R.id.ll_select_images, "field 'll_select_images'", LinearLayout.class);
    target.et_add_input = Utils.findRequiredViewAsType(source, R.id.et_add_input, "field 'et_add_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_icon, "field 'iv_add_icon' and method 'onClick'");
    target.iv_add_icon = Utils.castView(view, R.id.iv_add_icon, "field 'iv_add_icon'", ImageView.class);
    ivAddIconView = view;
    // The debouncing listener forwards the click to the activity's onClick, which acts on the add
    // icon's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_report_phone = Utils.findRequiredViewAsType(source, R.id.et_report_phone, "field 'et_report_phone'", EditText.class);
    target.et_report_email = Utils.findRequiredViewAsType(source, R.id.et_report_email, "field 'et_report_email'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportIllegalActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add_bottom = null;
    target.ll_select_images = null;
    target.et_add_input = null;
    target.iv_add_icon = null;
    target.et_report_phone = null;
    target.et_report_email = null;

    // The stored view, not the cleared activity field, is used to remove the click listener.
    ivAddIconView.setOnClickListener(null);
    ivAddIconView = null;
  }
}
