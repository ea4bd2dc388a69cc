/*
 * Builds a vertical layout with a row of equal-width tabs on top and a FrameLayout container
 * below. The container stacks the content, a mask and a popup holder in that z-order.
 * setDropDownMenu creates the tabs, mask and popup holder. currentTabPosition records which popup
 * is visible, and switchMenu and closeMenu keep the popup, the holder and the mask visible or
 * hidden in step with it. closeMenu and isShowing can be called before setup because the position
 * starts at -1.
 */
package com.sysanex.decoration.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decoration.R;

import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab opens its popup view over the content; tapping
 * it again, or the shaded area under the popup, closes it.
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * Index of the tab whose popup is open, or -1.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(ContextCompat.getColor(context, R.color.dropdownmenu_tab_bg));
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        // The container takes all the height left under the tab row.
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * tabTexts and popupViews are paired by index.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both containers lets a second call rebuild the menu instead of appending to it.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // 12 dp converted to pixels and truncated, for example 24 px at density 2, used as top and
        // bottom padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setSingleLine(true);
            tab.setText(tabTexts.get(i));
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.dropdownmenu_tab_text));
            // The listener needs a final copy of the loop index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The content goes in at index 0, so the mask and popups added after it draw on top.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dropdownmenu_mask));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Once shown, the mask covers the content under the open popup, and a tap on it closes the
        // menu.
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The holder wraps the popup's height, so the mask below it stays visible and can be
        // tapped.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Popups are added in list order, so child i of popupMenuViews belongs to tab i.
        // switchMenu and closeMenu rely on every tab index having a popup at that index.
        for (View popup : popupViews) {
            // Each popup's own background is replaced with the tab row colour.
            popup.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dropdownmenu_tab_bg));
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets the text of the tab whose popup is open.
     */
    public void setTabText(String text) {
        // Does nothing when no popup is open. The cast relies on every child of tabMenuView being
        // a TextView created in setDropDownMenu.
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // Does nothing when the menu is already closed, so callers need not check isShowing first.
        if (currentTabPosition != -1) {
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    private void switchMenu(int position) {
        // Tapping the open tab a second time closes its popup.
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Switching straight between tabs hides only the old popup, while the holder and mask stay
        // visible. With tab 0 open, tapping tab 2 hides child 0, shows child 2 and sets the
        // position to 2.
        if (currentTabPosition != -1) {
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        }
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentTabPosition = position;
    }
}
