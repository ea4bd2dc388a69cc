/*
 * A dialog that takes a contract number and amount for an order and sends them to the server. It
 * either turns the customer into a signed client (type 1) or updates the existing contract (type
 * 2). onCreate builds the views and the presenter, and pre-fills the fields from the PftClientInfo
 * only for type 2. onClick checks that both fields are filled, puts orderid, contractno and
 * contractamount into a map, and passes it to the presenter under the SignOrder or UpdateContract
 * method name. The ToSignUpDialogView callbacks below show progress and handle the outcome.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.client.presenter.ToSignUpDialogPresenterImpl;
import com.sysanex.decoration.client.view.ToSignUpDialogView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.HashMap;

public class ToSignUpDialog extends Dialog implements ToSignUpDialogView,
		View.OnClickListener {

	private Activity mContext;

	private EditText et_contractNumber, // 合同号
			et_contractMoney; // 合同金额

	private Button btn_confirm;// 确定按钮

	private TextView tv_whoSign;// '"****"确认请客户签约'

	private ProgressDialog progressDialog; // 提示框

	/**
	 * Created in initializeView along with progressDialog, so both are null until onCreate has
	 * run.
	 */
	private ToSignUpDialogPresenterImpl toSignUpDialogPresenter;

	/**
	 * 1：确认转为签约客户
	 * 2：确认修改合同信息
	 */
	private int type;

	/**
	 * 订单ID
	 */
	private String orderid;

	/**
	 * 订单信息
	 */
	private PftClientInfo orderListBean;

	/**
	 * orderListBean is read only when type is 2, so with type 1 it is never touched.
	 */
	public ToSignUpDialog(Activity context, String orderid, int type,
			PftClientInfo orderListBean) {
		super(context, R.style.Theme_Light_Dialog);
		mContext = context;

		this.orderid = orderid;
		this.type = type;
		this.orderListBean = orderListBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tosignupdialog_layout);

		initializeView();
		initializeLisenter();
	}

	private void initializeView() {
		progressDialog = Utils.ProgressDialog(mContext, "正在提交");
		toSignUpDialogPresenter = new ToSignUpDialogPresenterImpl(this);

		et_contractNumber = (EditText) findViewById(R.id.et_contractNumber);
		et_contractMoney = (EditText) findViewById(R.id.et_contractMoney);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		tv_whoSign = (TextView) findViewById(R.id.tv_whoSign);

		if (type == 1) {

			String name;
			// Uses the user's true name, or the pass name when the true name is null or empty; the
			// type 2 branch repeats the same rule.
			if (StringUtils.isNullOrEmpty(MyApplication.getSelf().getUserInfo()
					.getTruename()))
				name = MyApplication.getSelf().getUserInfo().getPassname();
			else
			    name = MyApplication.getSelf().getUserInfo().getTruename();

			btn_confirm.setText("确定转为签约客户");

			tv_whoSign.setText(mContext.getString(R.string.who_Sign, name));
		} else if (type == 2) {
			String name= StringUtils.isNullOrEmpty(MyApplication.getSelf()
					.getUserInfo().getTruename()) ? MyApplication.getSelf()
					.getUserInfo().getPassname() : MyApplication.getSelf()
					.getUserInfo().getTruename();

			btn_confirm.setText("确定修改合同信息");

			tv_whoSign.setText(mContext.getString(R.string.who_Take, name));

			// Fills in the order's current contract number and amount so they can be edited.
			et_contractNumber.setText(orderListBean.getContractNO());
			et_contractMoney.setText(orderListBean.getAmount());
		}

	}

	private void initializeLisenter() {

		btn_confirm.setOnClickListener(this);

	}

	@Override
	public void showSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultSignOrderSuccess(BaseResultInfo resultInfo) {
		// On success the host Activity is finished as well as this dialog. The toast says "signed"
		// for type 1 and "modified" for any other type.
		progressDialog.dismiss();
		mContext.finish();

		if (type == 1) {

			UtilsToast.getInstance(mContext).toast("转为签约成功");
		} else {

			UtilsToast.getInstance(mContext).toast("修改成功");
		}
		dismiss();
	}

	@Override
	public void ResultSignOrderFailure(String error) {
		// On failure only the progress is hidden; the dialog stays open with its input so the user
		// can submit again.
		progressDialog.dismiss();

		UtilsToast.getInstance(mContext).toast(error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/**
		 * 确定转为签约客户 当type==1：
		 * 确定修改合同信息 当type==2：
		 */
		case R.id.btn_confirm:
			// The contract number is checked first, so with both fields empty only its prompt
			// appears. Nothing beyond emptiness is checked, and the amount is sent as typed.
			if (StringUtils.isNullOrEmpty(et_contractNumber.getText()
					.toString())) {
				UtilsToast.getInstance(mContext).toast("请输入合同号");
			} else if (StringUtils.isNullOrEmpty(et_contractMoney.getText()
					.toString())) {
				UtilsToast.getInstance(mContext).toast("请输入金额");
			} else {

				// Both branches build the same three parameters and differ only in the method name
				// passed to NetUtils.getMapParamer.
				if (type == 1) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("orderid", orderid);
					map.put("contractno", et_contractNumber.getText().toString());
					map.put("contractamount", et_contractMoney.getText()
							.toString());
					toSignUpDialogPresenter.RequestSignOrder(NetUtils.getMapParamer("SignOrder", map));

				} else if (type == 2) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("orderid", orderid);
					map.put("contractno", et_contractNumber.getText().toString());
					map.put("contractamount", et_contractMoney.getText()
							.toString());
					toSignUpDialogPresenter.RequestSignOrder(NetUtils.getMapParamer("UpdateContract", map));
				}
			}

			break;
		}

	}

}
