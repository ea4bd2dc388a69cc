/*
 * Connects ChatListActivity's chatListView field to the R.id.chat_list view of a layout, and
 * unbind clears that field again.
 */
package com.sysanex.decoration.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysanex.decoration.R;
import com.sysanex.decoration.widget.swipemenulistview.SwipeMenuListView;

/**
 * Butter Knife binder for ChatListActivity. It fills the activity's list field.
 */
public class ChatListActivity_ViewBinding<T extends ChatListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field, when
    // the id is missing or the view is not a SwipeMenuListView.
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatListView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatListView = null;

    this.target = null;
  }
}
