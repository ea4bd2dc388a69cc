/*
 * Builds the chat input bar from its own layout once inflation finishes, then routes clicks among
 * the text field, the voice/text switch and the "+" button. The switch swaps the text field for
 * the hold-to-talk button and back, after first closing the soft keyboard and the function panel
 * through reset. The "+" button toggles the panel, and hides the soft keyboard before showing it.
 * Callers reach the field and buttons through the getters, and add panel views and listeners
 * through methods that pass straight to ly_kvml.
 */
package com.sysanex.decoration.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.sysanex.decoration.R;

/**
 * The chat screen's input bar, placed under the views given in the layout: a text field with a
 * send button, a switch to a hold-to-talk button, and a "+" button that opens the function panel.
 */
public class XhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener {
    private EditText et_chat;
    private Button btn_send;
    private Button btn_voice;
    private Button btn_voice_or_text;
    private Button btn_multimedia;
    private FuncLayout ly_kvml;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every field is looked up here, so the getters and click handling see null until
        // inflation finishes.
        LayoutInflater.from(getContext()).inflate(R.layout.xhsemoticonskeyboard_layout, this, true);
        et_chat = (EditText) findViewById(R.id.et_chat);
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_voice = (Button) findViewById(R.id.btn_voice);
        btn_voice_or_text = (Button) findViewById(R.id.btn_voice_or_text);
        btn_multimedia = (Button) findViewById(R.id.btn_multimedia);
        ly_kvml = (FuncLayout) findViewById(R.id.ly_kvml);
        btn_voice_or_text.setOnClickListener(this);
        btn_multimedia.setOnClickListener(this);
        et_chat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_voice_or_text) {
            // The mode is read from the field before reset changes anything. For example, if the
            // field is visible, it becomes GONE, the talk button becomes VISIBLE and the label
            // becomes chat_keyboard.
            boolean toVoice = et_chat.getVisibility() == VISIBLE;
            reset();
            et_chat.setVisibility(toVoice ? GONE : VISIBLE);
            btn_voice.setVisibility(toVoice ? VISIBLE : GONE);
            btn_voice_or_text.setText(toVoice ? R.string.chat_keyboard : R.string.chat_voice);
        } else if (v == btn_multimedia) {
            if (ly_kvml.isOpen()) {
                ly_kvml.hide();
            } else {
                // The soft keyboard is hidden first, so it and the panel are not open together.
                hideSoftInput();
                ly_kvml.show();
            }
        } else if (v == et_chat) {
            // Tapping the field closes only the panel and leaves the soft keyboard alone.
            ly_kvml.hide();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_chat.getWindowToken(), 0);
        }
    }

    /**
     * Closes the soft keyboard and the function panel.
     */
    public void reset() {
        hideSoftInput();
        ly_kvml.hide();
    }

    public void addFuncView(View view) {
        ly_kvml.addFuncView(view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        ly_kvml.addOnKeyBoardListener(listener);
    }

    public EditText getEtChat() {
        return et_chat;
    }

    public Button getBtnSend() {
        return btn_send;
    }

    public Button getBtnVoice() {
        return btn_voice;
    }
}
