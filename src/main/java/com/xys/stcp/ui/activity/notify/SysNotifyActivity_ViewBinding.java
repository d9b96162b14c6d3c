/*
 * Binds SysNotifyActivity's ToggleTopFragmentView from the decor view or from a given root. The
 * lookup throws on a missing or mistyped id. unbind nulls the field and the target, and a repeated
 * call throws.
 */
package com.xys.stcp.ui.activity.notify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;
import com.xys.stcp.view.ToggleTopFragmentView;

public class SysNotifyActivity_ViewBinding implements Unbinder {
  private SysNotifyActivity target;

  public SysNotifyActivity_ViewBinding(SysNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysNotifyActivity_ViewBinding(SysNotifyActivity target, View source) {
    this.target = target;

    target.ttf_notify = Utils.findRequiredViewAsType(source, R.id.ttf_notify, "field 'ttf_notify'", ToggleTopFragmentView.class);
  }

  @Override
  public void unbind() {
    SysNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttf_notify = null;
  }
}
