/*
 * Binds GodActivity's tab layout, pager and empty-state text view from the decor view or from a
 * given root. Each findRequiredViewAsType call throws if its id is missing or the view has another
 * type. unbind nulls all three fields and the target, so a second call throws.
 */
package com.xys.stcp.ui.activity.paidplay;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class GodActivity_ViewBinding implements Unbinder {
  private GodActivity target;

  public GodActivity_ViewBinding(GodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GodActivity_ViewBinding(GodActivity target, View source) {
    this.target = target;

    target.tab_god_layout = Utils.findRequiredViewAsType(source, R.id.tab_god_layout, "field 'tab_god_layout'", TabLayout.class);
    target.vp_god_fragment = Utils.findRequiredViewAsType(source, R.id.vp_god_fragment, "field 'vp_god_fragment'", ViewPager.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  public void unbind() {
    GodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_god_layout = null;
    target.vp_god_fragment = null;
    target.empty_view = null;
  }
}
