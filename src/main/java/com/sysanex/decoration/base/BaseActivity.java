package com.sysanex.decoration.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.utils.ActivityManager;

import butterknife.ButterKnife;

/**
 * setView puts a screen's layout under a title bar (the support action bar, so option menus
 * show) and over loading, no-data and failure states. It starts with the content shown
 * (screens that override the load methods with their own views rely on that).
 * Screens that call setContentView themselves get none of this.
 */
public class BaseActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private TextView mTitle;
    private FrameLayout mContent;
    private ProgressBar mProgress;
    private LinearLayout mPrompt;
    private TextView mPromptText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }

    public void setView(int layoutResID) {
        setContentView(R.layout.base_activity_layout);
        mToolbar = (Toolbar) findViewById(R.id.base_toolbar);
        mTitle = (TextView) findViewById(R.id.base_title);
        mContent = (FrameLayout) findViewById(R.id.base_content);
        mProgress = (ProgressBar) findViewById(R.id.base_progress);
        mPrompt = (LinearLayout) findViewById(R.id.base_prompt);
        mPromptText = (TextView) findViewById(R.id.base_prompt_text);
        LayoutInflater.from(this).inflate(layoutResID, mContent, true);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ButterKnife.bind(this);
        showState(true, false, 0, null);
    }

    /**
     * null shows no title.
     */
    public void setHeadTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Shows the back arrow in the title bar; it acts as the back key.
     */
    public void setLeftBack() {
        if (mToolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void showState(boolean content, boolean progress, int promptText, View.OnClickListener retry) {
        if (mContent == null) {
            return;
        }
        mContent.setVisibility(content ? View.VISIBLE : View.GONE);
        mProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
        if (promptText == 0) {
            mPrompt.setVisibility(View.GONE);
        } else {
            mPrompt.setVisibility(View.VISIBLE);
            mPromptText.setText(promptText);
        }
        mPrompt.setOnClickListener(retry);
        mPrompt.setClickable(retry != null);
    }

    public void loadStart() {
        showState(false, true, 0, null);
    }

    public void loadSuccess() {
        showState(true, false, 0, null);
    }

    public void loadNoData() {
        showState(false, false, R.string.noneData, null);
    }

    public void loadFailure() {
        showState(false, false, R.string.baseAgain, null);
    }

    /**
     * The failure prompt; tapping it calls retry.
     */
    public void loadFailure(View.OnClickListener retry) {
        showState(false, false, R.string.baseAgain, retry);
    }
}
