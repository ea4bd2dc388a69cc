/*
 * Screen for adding a client by name and phone. onCreate reads an issign flag from the launching
 * intent, builds the progress dialog and an AddClientPresenterImpl with this activity as its view,
 * then wires the confirm button. A click checks both fields and sends them through the presenter.
 * The presenter's callbacks show the progress dialog, or on a result dismiss it and either close
 * the screen or toast the failure text.
 */
package com.sysanex.decoration.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.client.presenter.AddClientPresenterImpl;
import com.sysanex.decoration.client.view.AddClientView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.HashMap;

public class AddClientActivity extends BaseActivity implements View.OnClickListener , AddClientView
{
	private int issign;
	private EditText et_name;
	private EditText et_phone;
	private Button btn_confirm;
	private ProgressDialog progressDialog;
	private AddClientPresenterImpl addclientpresenterimpl;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setView(R.layout.addclientactivity_layout);
		loadSuccess();
		setLeftBack();
		setHeadTitle("添加客户");
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws; a missing issign key yields 0.
		issign = getIntent().getExtras().getInt("issign");
		initializeView();
		initializeLisenter();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private void initializeView()
	{
		progressDialog = Utils.ProgressDialog(this, "正在提交。。");
		addclientpresenterimpl = new AddClientPresenterImpl(this);

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
	}

	private void initializeLisenter()
	{
		btn_confirm.setOnClickListener(this);
	}



	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_confirm:
			if (StringUtils.isNullOrEmpty(et_name.getText().toString()))
			{
				UtilsToast.getInstance(this).toast("姓名不能为空");
				return;
			}
			if (StringUtils.isNullOrEmpty(et_phone.getText().toString()))
			{
				UtilsToast.getInstance(this).toast("电话不能为空");
				return;
			}
 			// Reached only when both fields pass the empty check; issign is sent as text under the
 			// type key, so 1 becomes "1".
 			HashMap<String, String> map = new HashMap<String,String>();
 			map.put("customername",et_name.getText().toString());
			map.put("mobile",et_phone.getText().toString());
			map.put("type",String.valueOf(issign));
			addclientpresenterimpl.RequestAddClient(NetUtils.getMapParamer("AddOrderInfo" , map));
			
			break;
		}
		
	}

	@Override
	public void ShowSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultAddClientSuccess(BaseResultInfo info) {
		progressDialog.dismiss();
		// Success ends the activity; the failure path below leaves it open with the fields intact
		// for another attempt.
		finish();
	}

	@Override
	public void ResultAddClientFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}

}
