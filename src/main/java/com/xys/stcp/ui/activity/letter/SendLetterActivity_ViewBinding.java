/*
 * Assigns SendLetterActivity's title and content EditText fields from a view tree, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType throws if an id is missing or holds another view type.
 */
package com.xys.stcp.ui.activity.letter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.stcp.R;

public class SendLetterActivity_ViewBinding implements Unbinder {
  private SendLetterActivity target;

  public SendLetterActivity_ViewBinding(SendLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendLetterActivity_ViewBinding(SendLetterActivity target, View source) {
    this.target = target;

    target.ed_sendletter_title = Utils.findRequiredViewAsType(source, R.id.ed_sendletter_title, "field 'ed_sendletter_title'", EditText.class);
    target.ed_sendletter_content = Utils.findRequiredViewAsType(source, R.id.ed_sendletter_content, "field 'ed_sendletter_content'", EditText.class);
  }

  @Override
  public void unbind() {
    SendLetterActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_sendletter_title = null;
    target.ed_sendletter_content = null;
  }
}
