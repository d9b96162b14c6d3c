/*
 * Binds DynamicNotifyActivity's ToggleTopFragmentView from the decor view or from a given root,
 * throwing if the id is missing or has the wrong type. unbind nulls the field and the target, and
 * a second call throws.
 */
package com.xys.stcp.ui.activity.notify;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;
import com.xys.stcp.view.ToggleTopFragmentView;

public class DynamicNotifyActivity_ViewBinding implements Unbinder {
  private DynamicNotifyActivity target;

  public DynamicNotifyActivity_ViewBinding(DynamicNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicNotifyActivity_ViewBinding(DynamicNotifyActivity target, View source) {
    this.target = target;

    target.ttf_notify = Utils.findRequiredViewAsType(source, R.id.ttf_notify, "field 'ttf_notify'", ToggleTopFragmentView.class);
  }

  @Override
  public void unbind() {
    DynamicNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttf_notify = null;
  }
}
