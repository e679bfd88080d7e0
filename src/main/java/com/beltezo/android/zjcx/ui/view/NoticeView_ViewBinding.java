/*
 * Fills NoticeView's TextSwitcher field from the view tree and clears it again on unbind.
 * findRequiredViewAsType throws if notice_text is missing or is not a TextSwitcher.
 */
package com.beltezo.android.zjcx.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltezo.android.zjcx.R;

public class NoticeView_ViewBinding implements Unbinder {
  private NoticeView target;

  @UiThread
  public NoticeView_ViewBinding(NoticeView target) {
    // With one argument, the target view is also the root that is searched.
    this(target, target);
  }

  @UiThread
  public NoticeView_ViewBinding(NoticeView target, View source) {
    this.target = target;

    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeView'", TextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeView target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
  }
}
