/*
 * Full-screen image viewer that opens from a thumbnail with an animated zoom and closes by zooming
 * back to it. The intent extras give a list of image URLs, a start index and the thumbnail's
 * on-screen size and position. A SmoothImageView animates from that rectangle and reports
 * completion through its transform listener. Mode 1 reveals the ViewPager and bottom bar, and mode
 * 2 finishes the activity. Each pager page loads its own image through GlideUtils. On every page
 * change the SmoothImageView reloads the current image and, when per-image positions exist, moves
 * its origin, so the exit animation shrinks the image being viewed toward its own thumbnail.
 */
package com.sysanex.decoration.photopicker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sysanex.decoration.R;
import com.sysanex.decoration.chat.widget.SmoothImageView;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.utils.ActivityManager;
import com.sysanex.decoration.utils.GlideUtils;

import java.util.ArrayList;

public class ImagesDetailActivity extends AppCompatActivity {

    /**
     * Extra keys: INTENT_IMAGE_PLUGIN holds a list of ImagesPlugin geometries indexed like the URL
     * list, and INTENT_IMAGE_PLUGINONCE holds a single geometry that is read only when that list
     * is absent.
     */
    public static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    public static final String INTENT_IMAGE_CURRENTPOSITION = "INTENT_IMAGE_CURRENTPOSITION";
    public static final String INTENT_IMAGE_PLUGIN = "INTENT_IMAGE_PLUGIN";
    public static final String INTENT_IMAGE_PLUGINONCE = "INTENT_IMAGE_PLUGINONCE";
    public static final String INTENT_IMAGE_ISHASSHARE = "INTENT_IMAGE_ISHASSHARE";
    public static final String INTENT_IMAGE_ISHASMIAOSHU = "INTENT_IMAGE_ISHASMIAOSHU";
    public static final String INTENT_IMAGE_ISHASBAOMING = "INTENT_IMAGE_ISHASBAOMING";

    private ArrayList<String> intent_image_list;
    /**
     * Start index into both the URL list and listLocation.
     */
    private int position;

    private Toolbar mToolbar;
    private SmoothImageView smoothImageview;
    /**
     * Thumbnail geometry passed to setOriginalInfo; all four stay 0 when no ImagesPlugin is
     * supplied.
     */
    private int mHeight, mWidth, mLocationX, mLocationY;
    private GlideUtils glideUtils;//图片加载工具类

    private ViewPager vp_imageDetail;
    private LinearLayout ll_bottom;

    private ArrayList<ImagesPlugin> listLocation;   //若全部有本图信息传进来走这条路
    private boolean ishasshare;         //是否有分享按钮
    private boolean ishasmiaoshu;       //是否地下有描述条
    private boolean ishasbaoming;       //是否有报名按钮

    private TextView tv_describe;
    private TextView tv_current;
    private TextView tv_total;
    private LinearLayout ll_tobaoMing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        // The status bar colour and navigation bar colour calls need API 21, so the image can draw
        // behind a transparent status bar only from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        setContentView(R.layout.imagesdetailactivity_layout);
        // The launching intent must carry extras and a non-null URL list, because both are
        // dereferenced without checks.
        Bundle extras = getIntent().getExtras();
        intent_image_list = extras.getStringArrayList(INTENT_IMAGE_LIST);
        // Defaults to 0 when the extra is missing.
        position = extras.getInt(INTENT_IMAGE_CURRENTPOSITION);
        listLocation = extras.getParcelableArrayList(INTENT_IMAGE_PLUGIN);
        ishasshare = extras.getBoolean(INTENT_IMAGE_ISHASSHARE, false);
        ishasmiaoshu = extras.getBoolean(INTENT_IMAGE_ISHASMIAOSHU, false);
        ishasbaoming = extras.getBoolean(INTENT_IMAGE_ISHASBAOMING, false);
        ImagesPlugin bean;
        // With a geometry list, the entry at the start index is used, so that list must be at
        // least position + 1 long or get throws.
        if(listLocation!=null){
            bean=listLocation.get(position);
        }else{
            bean=extras.getParcelable(INTENT_IMAGE_PLUGINONCE);
        }
        if (bean != null) {
            mHeight = bean.getHeight();
            mWidth = bean.getWidth();
            mLocationX = bean.getLocationx();
            mLocationY = bean.getLocationy();
        }
        // Views must be looked up before initializeData binds them, and the transform listener is
        // attached last.
        initializeView();
        initializeData();
        initializeLisenter();
    }

    private void initializeView() {
        glideUtils = GlideUtils.getInstance();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        smoothImageview = (SmoothImageView) findViewById(R.id.smoothImageview);
        vp_imageDetail = (ViewPager) findViewById(R.id.vp_imageDetail);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_current = (TextView) findViewById(R.id.tv_current);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_tobaoMing = (LinearLayout) findViewById(R.id.ll_tobaoMing);
        // The toolbar is optional in the layout; without it there is no up button.
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Alpha 0 makes the toolbar background fully transparent over the image while its
            // icons stay visible.
            mToolbar.getBackground().setAlpha(0);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow runs the same animated exit as the back key.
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
            // INVISIBLE rather than GONE keeps the description's space, so the bottom bar layout
            // does not shift.
            tv_describe.setVisibility(View.INVISIBLE);
        }
        // Hard-coded "1" is only right for a start index of 0; for any other index, setCurrentItem
        // at the end of this method fires onPageSelected, which rewrites it, e.g. start 3 of 5
        // shows "4" and "/5".
        tv_current.setText("1");
        tv_total.setText("/" + intent_image_list.size());

        // Hands the thumbnail rectangle to the animating view before transformIn, so the zoom
        // starts from where the thumbnail sat.
        smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
        smoothImageview.transformIn();
        // Loads the start image at its original resolution into the animating view; on failure the
        // error drawable is shown instead.
        glideUtils.displayImage(this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                smoothImageview.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                smoothImageview.setImageResource(R.drawable.default_picerror);
            }
        });
        // One page per URL: each page inflates its own SmoothImageView and loads its image
        // independently. The inflated view is both added to the container and returned as the page
        // key, which is why isViewFromObject compares by identity.
        vp_imageDetail.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return intent_image_list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with a null parent and added to the container explicitly below.
                View view = LayoutInflater.from(ImagesDetailActivity.this).inflate(R.layout.imagesdetailactivityvp_layout, null);
                final SmoothImageView photoview = (SmoothImageView) view.findViewById(R.id.photoview);
                String picurl = intent_image_list.get(position);
                glideUtils.displayImage(ImagesDetailActivity.this, picurl, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        photoview.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        photoview.setImageResource(R.drawable.default_picerror);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view object that instantiateItem returned as the key.
                container.removeView((View) object);
            }
        });
        vp_imageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Converts the 0-based page index to a 1-based counter, e.g. page 0 shows "1".
                tv_current.setText("" + (position + 1));
                tv_total.setText("/" + intent_image_list.size());
                // Keeps the hidden animating view showing the current page's image, so the exit
                // zoom uses the picture on screen and not the first one opened.
                glideUtils.displayImage(ImagesDetailActivity.this, intent_image_list.get(position), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        smoothImageview.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        smoothImageview.setImageResource(R.drawable.default_picerror);
                    }
                });
                // Only the origin x and y follow the page; width and height stay those of the
                // start image. Pages past the end of listLocation keep the last origin set.
                if (listLocation != null) {
                    if (position < listLocation.size()) {
                        mLocationX = listLocation.get(position).getLocationx();
                        mLocationY = listLocation.get(position).getLocationy();
                        smoothImageview.setOriginalInfo(mWidth, mHeight, mLocationX, mLocationY);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the page listener is attached, so a non-zero start index triggers
        // onPageSelected and its counter and image updates.
        vp_imageDetail.setCurrentItem(position);
    }

    private void initializeLisenter() {
        smoothImageview.setOnTransformListener(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(int mode) {
                // Mode 2 ends the activity once the zoom-out finishes; mode 1 shows the pager and
                // bottom bar over the animating view.
                if (mode == 2) {
                    finish();
                } else if (mode == 1) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    vp_imageDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the animating view starts the same exit as back.
        smoothImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Does not call super: the activity only finishes when the zoom-out reports mode 2, so closing
     * depends on that callback arriving.
     */
    @Override
    public void onBackPressed() {
        ll_bottom.setVisibility(View.GONE);
        vp_imageDetail.setVisibility(View.GONE);
        smoothImageview.transformOut();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suppresses the window's own exit transition when finishing, so the zoom-out is not
        // followed by a second system animation.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.__picker_menu_preview, menu);
        // The preview menu's delete item is always hidden in this viewer.
        menu.findItem(R.id.delete).setVisible(false);
        if (ishasshare) {
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
