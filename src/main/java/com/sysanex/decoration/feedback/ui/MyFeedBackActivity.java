/*
 * Shows the user's feedback as swipeable pages, one per title in the myfeedback_tab array,
 * supplied by FeedBackVpAdapter and linked to a SlidingTopTabWidget tab strip.
 */
package com.sysanex.decoration.feedback.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.feedback.FeedBackVpAdapter;
import com.sysanex.decoration.widget.toptab.SlidingTopTabWidget;

public class MyFeedBackActivity extends BaseActivity {
    private SlidingTopTabWidget sliding_tabs;
    private ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.myfeedbackactivity_layout);
        setHeadTitle("我的反馈");
        setLeftBack();
        loadSuccess();
        initializeView();
        initializeLisenter();
        iniData();
    }

    private void initializeView() {
        sliding_tabs = (SlidingTopTabWidget) findViewById(R.id.sliding_tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void initializeLisenter() {
        sliding_tabs.setCustomTabColorizer(new SlidingTopTabWidget.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab position gets the same indicator color, colorPrimary.
                return getResources().getColor(R.color.colorPrimary);
            }
        });
    }

    private void iniData() {
        // Each title in this array is passed to the adapter together with the fragment manager.
        String[] tabstr = getResources().getStringArray(R.array.myfeedback_tab);
        viewpager.setAdapter(new FeedBackVpAdapter(getSupportFragmentManager(), tabstr));
        sliding_tabs.setViewPager(viewpager);
    }
}
