/*
 * Stacks function views vertically and tells every registered listener when it is shown or hidden,
 * so they can react to the panel opening or closing.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under the input bar that holds the "+" functions. It is hidden until toggled.
 */
public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener l : listeners) {
            // getHeight() is the size from the last layout pass, which setVisibility does not redo
            // at once, so the first show after being gone may report an old or zero height.
            l.OnFuncPop(getHeight());
        }
    }

    public void hide() {
        // Only a visible panel notifies on hide, so repeated hide calls report a single close;
        // show has no such guard.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            for (OnFuncKeyBoardListener l : listeners) {
                l.OnFuncClose();
            }
        }
    }
}
