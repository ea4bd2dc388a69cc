/*
 * Shows a titled dialog with two rows and passes the choice to the Activity that opened it. One
 * row calls onPhotographed and the other calls onAlbumed, each after the dialog is dismissed.
 */
package com.sysanex.decoration.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decoration.R;

public class ChoosePictureDialog extends Dialog implements View.OnClickListener {

	private LinearLayout ll_zx;
	private LinearLayout ll_tpk;
	private TextView tv_title;


	private OnSelectListener lisenter;
	private String title;

	public ChoosePictureDialog(Activity context, String title) {
		super(context, R.style.Theme_Light_Dialog);
		// The Activity must implement OnSelectListener, or this cast throws ClassCastException as
		// soon as the dialog is constructed.
		this.lisenter = (OnSelectListener) context;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById only finds the rows after the layout is set, so initializeView must follow
		// setContentView.
		setContentView(R.layout.choosepicturedialog_layout);

		initializeView();
		initializeLisenter();
	}

	private void initializeView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_zx = (LinearLayout) findViewById(R.id.ll_zx);
		ll_tpk = (LinearLayout) findViewById(R.id.ll_tpk);
		tv_title.setText(title);
	}

	private void initializeLisenter() {
		ll_zx.setOnClickListener(this);
		ll_tpk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_zx:
			dismiss();
			lisenter.onPhotographed();
			break;
		case R.id.ll_tpk:
			dismiss();
			lisenter.onAlbumed();
			break;
		// Clicks from any other view fall through and do nothing.
		default:
			break;
		}

	}

	public interface OnSelectListener {
		void onPhotographed();

		void onAlbumed();

	}


}
