/*
 * Wires the ButterKnife-annotated fields and click handlers of
 * NotificationActivityAdapter.ViewHolder. The constructor looks up each view by id, failing with
 * an exception if one is missing, and stores the views in the holder. It routes the card's click
 * and long click to OnClickView and OnLongClickView, and unbind reverses all of this.
 */
package com.sysanex.decoration.chat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanex.decoration.R;

public class NotificationActivityAdapter$ViewHolder_ViewBinding<T extends NotificationActivityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach both listeners from the card.
   */
  private View view2131689871;

  @UiThread
  public NotificationActivityAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notify_CardView, "field 'notify_CardView', method 'OnClickView', and method 'OnLongClickView'");
    target.notify_CardView = Utils.castView(view, R.id.notify_CardView, "field 'notify_CardView'", CardView.class);
    view2131689871 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // triggers OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(Utils.<CardView>castParam(p0, "doClick", 0, "OnClickView", 0, CardView.class));
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long click is consumed.
        return target.OnLongClickView(Utils.<CardView>castParam(p0, "onLongClick", 0, "OnLongClickView", 0, CardView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.tv_time = null;
    target.notify_CardView = null;

    view2131689871.setOnClickListener(null);
    view2131689871.setOnLongClickListener(null);
    view2131689871 = null;

    this.target = null;
  }
}
