/*
 * Binds three views found in the source view to the fragment's fields, and clears them again on
 * unbind; target is held only between the two.
 */
package com.xys.stcp.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class GodFragment_ViewBinding implements Unbinder {
  private GodFragment target;

  public GodFragment_ViewBinding(GodFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tab_god_layout = Utils.findRequiredViewAsType(source, R.id.tab_god_layout, "field 'tab_god_layout'", TabLayout.class);
    target.vp_god_fragment = Utils.findRequiredViewAsType(source, R.id.vp_god_fragment, "field 'vp_god_fragment'", ViewPager.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @Override
  public void unbind() {
    GodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above.
    this.target = null;

    target.tab_god_layout = null;
    target.vp_god_fragment = null;
    target.empty_view = null;
  }
}
