/*
 * A vertical LinearLayout that inflates base_fragment_layout into itself and puts the caller's
 * view in its frame. One private showState switches between content, a spinner, a text prompt and
 * a tappable retry prompt. Build it once with the content, call loadStart before a load, then
 * loadSuccess, loadNoneData or loadFailure after it.
 */
package com.sysanex.decoration.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysanex.decoration.R;

/**
 * Wraps a fragment's view under a title bar and over loading, no-data and failure states. It
 * starts with the content shown.
 */
public class BaseFragment_layout extends LinearLayout {
    private TextView mTitle;
    private FrameLayout mContent;
    private ProgressBar mProgress;
    private LinearLayout mPrompt;
    private TextView mPromptText;

    public BaseFragment_layout(Context context, View content) {
        super(context);
        setOrientation(VERTICAL);
        // attachToRoot is true, so the title, frame, spinner and prompt become children of this
        // layout, and the findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.base_fragment_layout, this, true);
        mTitle = (TextView) findViewById(R.id.base_fragment_title);
        mContent = (FrameLayout) findViewById(R.id.base_content);
        mProgress = (ProgressBar) findViewById(R.id.base_progress);
        mPrompt = (LinearLayout) findViewById(R.id.base_prompt);
        mPromptText = (TextView) findViewById(R.id.base_prompt_text);
        // MATCH_PARENT both ways makes the content fill the frame, whatever LayoutParams it had
        // before.
        mContent.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(true, false, 0, null);
    }

    public void closeTitle() {
        mTitle.setVisibility(GONE);
    }

    /**
     * A promptText of 0 means no prompt; any other value is a string resource id. Both the
     * listener and clickable are reset from retry on every call, so a later state without retry
     * makes a tappable failure prompt inert again.
     */
    private void showState(boolean content, boolean progress, int promptText, View.OnClickListener retry) {
        mContent.setVisibility(content ? VISIBLE : GONE);
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        if (promptText == 0) {
            mPrompt.setVisibility(GONE);
        } else {
            mPrompt.setVisibility(VISIBLE);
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

    public void loadNoneData() {
        showState(false, false, R.string.noneData, null);
    }

    /**
     * The failure prompt; tapping it calls retry.
     */
    public void loadFailure(View.OnClickListener retry) {
        showState(false, false, R.string.baseAgain, retry);
    }
}
