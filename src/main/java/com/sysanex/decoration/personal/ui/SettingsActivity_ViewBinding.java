/*
 * Connects SettingsActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each id in source, stores it in the matching target field and attaches
 * listeners that forward to OnCheckedChanged or onClick. Views that carry listeners are also kept
 * in private fields. unbind reverses all of this: it nulls the target fields, removes the
 * listeners and releases the target, and it may be called only once.
 */
package com.sysanex.decoration.personal.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysanex.decoration.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * This is non-null from construction until unbind, which uses null as its already-cleared
   * marker.
   */
  protected T target;

  /**
   * These references let unbind remove listeners even after the target's own fields have been
   * nulled.
   */
  private View swReceiveMsgView;
  private View rlClearView;
  private View rlUpgradeView;
  private View rlExitView;
  private View swMsgSoundView;
  private View swMsgShockView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.sw_receiveMsg, "field 'swReceiveMsg' and method 'OnCheckedChanged'");
    // castView throws if the view is not a SwitchCompat. The same view is then cast to
    // CompoundButton to attach the listener.
    target.swReceiveMsg = Utils.castView(view, R.id.sw_receiveMsg, "field 'swReceiveMsg'", SwitchCompat.class);
    swReceiveMsgView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // All three switches forward to the single OnCheckedChanged, which tells them apart by
        // view id.
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_msgSound, "field 'swMsgSound' and method 'OnCheckedChanged'");
    target.swMsgSound = Utils.castView(view, R.id.sw_msgSound, "field 'swMsgSound'", SwitchCompat.class);
    swMsgSoundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_msgShock, "field 'swMsgShock' and method 'OnCheckedChanged'");
    target.swMsgShock = Utils.castView(view, R.id.sw_msgShock, "field 'swMsgShock'", SwitchCompat.class);
    swMsgShockView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    // Views without handlers are only assigned to the target, so unbind needs no saved reference
    // for them.
    target.llMsgContent = Utils.findRequiredViewAsType(source, R.id.ll_MsgContent, "field 'llMsgContent'", LinearLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onClick'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVERSIONNAME = Utils.findRequiredViewAsType(source, R.id.tv_VERSION_NAME, "field 'tvVERSIONNAME'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_upgrade, "field 'rlUpgrade' and method 'onClick'");
    target.rlUpgrade = Utils.castView(view, R.id.rl_upgrade, "field 'rlUpgrade'", RelativeLayout.class);
    rlUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rlExit' and method 'onClick'");
    target.rlExit = Utils.castView(view, R.id.rl_exit, "field 'rlExit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swReceiveMsg = null;
    target.swMsgSound = null;
    target.swMsgShock = null;
    target.llMsgContent = null;
    target.tvCacheSize = null;
    target.rlClear = null;
    target.tvVERSIONNAME = null;
    target.rlUpgrade = null;
    target.rlExit = null;

    ((CompoundButton) swReceiveMsgView).setOnCheckedChangeListener(null);
    swReceiveMsgView = null;
    ((CompoundButton) swMsgSoundView).setOnCheckedChangeListener(null);
    swMsgSoundView = null;
    ((CompoundButton) swMsgShockView).setOnCheckedChangeListener(null);
    swMsgShockView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlUpgradeView.setOnClickListener(null);
    rlUpgradeView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;

    // This is cleared last, and it is what makes a repeated unbind throw.
    this.target = null;
  }
}
