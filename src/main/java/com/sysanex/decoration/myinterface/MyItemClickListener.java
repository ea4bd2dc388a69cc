/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.sysanex.decoration.myinterface;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view, int postion);
}
