package com.sysanex.decoration.client.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanex.decoration.R;
import com.sysanex.decoration.widget.DropDownMenu;

/**
 * Butter Knife binder for SearchClientActivity. It fills the activity's drop-down menu field.
 */
public class SearchClientActivity_ViewBinding<T extends SearchClientActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchClientActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.DropDownMenuSearchClient = Utils.findRequiredViewAsType(source, R.id.DropDownMenu_SearchClient, "field 'DropDownMenuSearchClient'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.DropDownMenuSearchClient = null;

    this.target = null;
  }
}
