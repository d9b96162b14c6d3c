/*
 * Looks up GodRankFragment's list, refresh layout and footer text view by id in the source view
 * and assigns them to its fields. A missing id or a wrong type makes the constructor fail. unbind
 * sets those fields back to null and drops the fragment reference, so it can run only once.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class GodRankFragment_ViewBinding implements Unbinder {
  private GodRankFragment target;

  public GodRankFragment_ViewBinding(GodRankFragment target, View source) {
    this.target = target;

    target.lv_giftbank_list = Utils.findRequiredViewAsType(source, R.id.lv_giftbank_list, "field 'lv_giftbank_list'", ListView.class);
    target.sr_list_refresh = Utils.findRequiredViewAsType(source, R.id.sr_list_refresh, "field 'sr_list_refresh'", SwipeRefreshLayout.class);
    target.tv_pair_loading = Utils.findRequiredViewAsType(source, R.id.tv_pair_loading, "field 'tv_pair_loading'", TextView.class);
  }

  @Override
  public void unbind() {
    GodRankFragment target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_giftbank_list = null;
    target.sr_list_refresh = null;
    target.tv_pair_loading = null;
  }
}
