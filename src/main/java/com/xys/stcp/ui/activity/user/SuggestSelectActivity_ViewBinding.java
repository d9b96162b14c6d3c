/*
 * Wires the three menu entries of SuggestSelectActivity to its onClick. Each view is looked up by
 * id, kept in a field and given a debouncing listener that forwards the click. unbind detaches all
 * three listeners and drops the references; the activity has no bound fields.
 */
package com.xys.stcp.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class SuggestSelectActivity_ViewBinding implements Unbinder {
  private SuggestSelectActivity target;

  private View llSelectBreakdownView;

  private View llSelectSuggestView;

  private View llSelectChatView;

  public SuggestSelectActivity_ViewBinding(SuggestSelectActivity target) {
    // Without an explicit source, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestSelectActivity_ViewBinding(final SuggestSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names the method the view is bound for, and is used in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_select_breakdown, "method 'onClick'");
    llSelectBreakdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_suggest, "method 'onClick'");
    llSelectSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_chat, "method 'onClick'");
    llSelectChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llSelectBreakdownView.setOnClickListener(null);
    llSelectBreakdownView = null;
    llSelectSuggestView.setOnClickListener(null);
    llSelectSuggestView = null;
    llSelectChatView.setOnClickListener(null);
    llSelectChatView = null;
  }
}
