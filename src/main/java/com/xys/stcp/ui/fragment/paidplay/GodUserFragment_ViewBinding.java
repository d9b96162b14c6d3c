/*
 * Assigns GodUserFragment's footer text view and outer scroll view from the views with those ids
 * in the source view. The constructor fails if either view is absent or has the wrong type. unbind
 * sets both fields and the stored fragment to null.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;
import com.xys.stcp.view.CustomScrollView;

public class GodUserFragment_ViewBinding implements Unbinder {
  private GodUserFragment target;

  public GodUserFragment_ViewBinding(GodUserFragment target, View source) {
    this.target = target;

    target.tv_pair_loading = Utils.findRequiredViewAsType(source, R.id.tv_pair_loading, "field 'tv_pair_loading'", TextView.class);
    target.sv_pair_all = Utils.findRequiredViewAsType(source, R.id.sv_pair_all, "field 'sv_pair_all'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    GodUserFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pair_loading = null;
    target.sv_pair_all = null;
  }
}
