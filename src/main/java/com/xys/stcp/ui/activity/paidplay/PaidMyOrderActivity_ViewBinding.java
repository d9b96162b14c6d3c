/*
 * Binds PaidMyOrderActivity's tab layout and pager from the decor view or from a given root. Each
 * lookup throws on a missing or mistyped id. unbind nulls both fields and the target, so calling
 * it twice throws.
 */
package com.xys.stcp.ui.activity.paidplay;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class PaidMyOrderActivity_ViewBinding implements Unbinder {
  private PaidMyOrderActivity target;

  public PaidMyOrderActivity_ViewBinding(PaidMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaidMyOrderActivity_ViewBinding(PaidMyOrderActivity target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.vp_top_fragment = Utils.findRequiredViewAsType(source, R.id.vp_top_fragment, "field 'vp_top_fragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PaidMyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.vp_top_fragment = null;
  }
}
