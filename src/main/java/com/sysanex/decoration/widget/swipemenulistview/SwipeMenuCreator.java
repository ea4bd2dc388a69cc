/*
 * Single-method callback interface that is handed a SwipeMenu instance.
 */
package com.sysanex.decoration.widget.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
