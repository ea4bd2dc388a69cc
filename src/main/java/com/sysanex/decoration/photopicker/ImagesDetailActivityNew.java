/*
 * Simpler full-screen image pager without the zoom animation. It reads a URL list, a start index
 * and display flags from the intent extras, and it hands the list to ImagesDetailVpAdapter, which
 * builds pages through the fragment manager. A page listener keeps a "current / total" counter in
 * step with the ViewPager. Back and the toolbar's up arrow use the activity's default back
 * handling.
 */
package com.sysanex.decoration.photopicker;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.photopicker.adapter.ImagesDetailVpAdapter;
import com.sysanex.decoration.utils.ActivityManager;

import java.util.ArrayList;

public class ImagesDetailActivityNew extends AppCompatActivity {

    /**
     * Same key strings as ImagesDetailActivity, so the same extras can launch either viewer.
     */
    public static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    public static final String INTENT_IMAGE_CURRENTPOSITION = "INTENT_IMAGE_CURRENTPOSITION";
    public static final String INTENT_IMAGE_ISHASSHARE = "INTENT_IMAGE_ISHASSHARE";
    public static final String INTENT_IMAGE_ISHASMIAOSHU = "INTENT_IMAGE_ISHASMIAOSHU";
    public static final String INTENT_IMAGE_ISHASBAOMING = "INTENT_IMAGE_ISHASBAOMING";

    private ArrayList<String> intent_image_list;
    /**
     * 0-based start page; getInt yields 0 when the extra is missing.
     */
    private int position;

    private Toolbar mToolbar;

    private ViewPager vp_imageDetail;
    private LinearLayout ll_bottom;


    private boolean ishasshare;         //是否有分享按钮
    private boolean ishasmiaoshu;       //是否地下有描述条
    private boolean ishasbaoming;       //是否有报名按钮

    private TextView tv_describe;
    private TextView tv_current;
    private TextView tv_total;
    private LinearLayout ll_tobaoMing;
    private ImagesDetailVpAdapter imagesdetailvpadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        // Shares the layout with the animated viewer; only the toolbar, pager and bottom-bar views
        // are looked up here.
        setContentView(R.layout.imagesdetailactivity_layout);
        // Extras and the URL list must be present; both are dereferenced without checks.
        Bundle extras = getIntent().getExtras();
        intent_image_list = extras.getStringArrayList(INTENT_IMAGE_LIST);
        position = extras.getInt(INTENT_IMAGE_CURRENTPOSITION);
        ishasshare = extras.getBoolean(INTENT_IMAGE_ISHASSHARE, false);
        ishasmiaoshu = extras.getBoolean(INTENT_IMAGE_ISHASMIAOSHU, false);
        ishasbaoming = extras.getBoolean(INTENT_IMAGE_ISHASBAOMING, false);
        // The URL list must be read before initializeView, because the adapter is built from it
        // there.
        initializeView();
        initializeData();
        initializeLisenter();
    }

    private void initializeView() {
        // The adapter receives the same list instance used for the counter's total.
        imagesdetailvpadapter = new ImagesDetailVpAdapter(getSupportFragmentManager(), intent_image_list);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        vp_imageDetail = (ViewPager) findViewById(R.id.vp_imageDetail);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_tobaoMing = (LinearLayout) findViewById(R.id.ll_tobaoMing);
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Alpha 0 leaves only the toolbar's icons visible over the images.
            mToolbar.getBackground().setAlpha(0);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBackPressed is not overridden here, so the up arrow closes the activity
                    // with the default behaviour.
                    onBackPressed();
                }
            });
        }
    }

    private void initializeData() {
        if (ishasbaoming) {
            ll_tobaoMing.setVisibility(View.VISIBLE);
        } else {
            ll_tobaoMing.setVisibility(View.GONE);
        }
        if (ishasmiaoshu) {
            tv_describe.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the description's space so the bottom bar does not reflow.
            tv_describe.setVisibility(View.INVISIBLE);
        }
        // Set directly from the start index, e.g. index 2 shows "3". setCurrentItem below runs
        // before the page listener is attached, so that listener will not set the counter the
        // first time.
        tv_current.setText(String.valueOf(position + 1));
        // The total is formatted through the Pages string resource with the list size as its
        // argument.
        tv_total.setText(getResources().getString(R.string.Pages, intent_image_list.size()));
        vp_imageDetail.setAdapter(imagesdetailvpadapter);
        vp_imageDetail.setCurrentItem(position);
    }

    private void initializeLisenter() {
        vp_imageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Same 1-based conversion as the initial counter, applied on each page change.
                tv_current.setText(String.valueOf(position + 1));
                tv_total.setText(getResources().getString(R.string.Pages, intent_image_list.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
