/*
 * Connects GodPlayFragment's four view fields to the views with matching ids in the source view,
 * and later releases them. The constructor fails if any id is absent or has the wrong type. unbind
 * sets every field to null, which is why the fragment null-checks views in callbacks that can
 * arrive late.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;
import com.xys.stcp.view.CustomScrollView;

public class GodPlayFragment_ViewBinding implements Unbinder {
  private GodPlayFragment target;

  public GodPlayFragment_ViewBinding(GodPlayFragment target, View source) {
    this.target = target;

    target.lv_paid_list = Utils.findRequiredViewAsType(source, R.id.lv_paid_list, "field 'lv_paid_list'", GridView.class);
    target.tv_pair_loading = Utils.findRequiredViewAsType(source, R.id.tv_pair_loading, "field 'tv_pair_loading'", TextView.class);
    target.sv_pair_all = Utils.findRequiredViewAsType(source, R.id.sv_pair_all, "field 'sv_pair_all'", CustomScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GodPlayFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_paid_list = null;
    target.tv_pair_loading = null;
    target.sv_pair_all = null;
    target.swipeRefreshLayout = null;
  }
}
