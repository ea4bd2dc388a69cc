/*
 * Shows the detail screen for one order. onCreate reads the order id from the intent extras and
 * wires up the views. onResume starts location and asks the presenter for the order info; the
 * presenter's callbacks then fill the fields, load the permission grid and show or hide the
 * sign-contract and allocation rows. Grid taps are routed by permission code to other screens, to
 * the signing dialog, or to a field check-in that uses the last fix from LocationService. The
 * shared field issign is set from the loaded order and parsed as an int, so it must hold a numeric
 * string.
 */
package com.sysanex.decoration.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.SubAuthS;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.LocationInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.client.AuthorityAdapter;
import com.sysanex.decoration.client.ToSignUpDialog;
import com.sysanex.decoration.client.presenter.ClientDetailPresenterImpl;
import com.sysanex.decoration.client.view.ClientDetailView;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.service.LocationService;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ClientDetailView {
	/**
	 * Latest location fix, stored by the listener callback; it stays null until the first success,
	 * and while it is null a check-in tap shows an error toast instead of sending anything.
	 */
	private LocationInfo locationInfo;
	private RelativeLayout rl_OrderAllocation,rl_sigCon, rl_toTeam, rl_toGjin;
	private TextView tv_name, tv_from, tv_site, tv_node, tv_startTime,
			tv_endTime, tv_totalMoney, tv_clientSource, tv_orderIsFenPei,
			tv_OrderChannel;
	/**
	 * Backing list of the permission grid adapter; it is cleared and refilled in place so the
	 * adapter keeps seeing the same list object.
	 */
	private List<SubAuthS> SubAuthSList = new ArrayList<SubAuthS>();;
	private MyGridView mgv_Authority;
	private AuthorityAdapter authorityAdapter;
	private String orderid;
	private ClientDetailPresenterImpl clientDetailPresenterImpl;
	private LocationService locationService;
	/**
	 * Order from the last successful detail request, handed to ToSignUpDialog; it is null until
	 * that request succeeds.
	 */
	private PftClientInfo orderListBean;
	private ProgressDialog progressDialog;
	/**
	 * Starts as "0" and is overwritten by the loaded order's sign state; the sign-contract row can
	 * only be visible while it equals "0".
	 */
	private String issign = "0";
	private View view_line, view_line3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.clientdetailactivity_layout);
		loadSuccess();
		setHeadTitle("订单详情");
		setLeftBack();
		// The launching intent must carry extras; getExtras() returns null otherwise, and the
		// chained getString then throws.
		orderid = getIntent().getExtras().getString("orderid");
		// Must run before initializeLisenter, which uses the views and the locationService created
		// here.
		initializeView();
		initializeLisenter();
	}

	@Override
	protected void onStart() {
		super.onStart();
		locationService.registerListener(); // 注册监听
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the detail is fetched again after returning from a screen
		// opened below, such as editing or follow-up.
		locationService.startLocation(); // 开始定位
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("orderid", orderid);
		clientDetailPresenterImpl.RequestClientDetail(NetUtils.getMapParamer(
				"OrderInfo", map));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationService.stopLocation(); // 停止定位
		locationService.unregisterListener(); // 注销掉监听
	}

	private void initializeView() {
		clientDetailPresenterImpl = new ClientDetailPresenterImpl(this);
		progressDialog = Utils.ProgressDialog(this, "签到中。。");
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_from = (TextView) findViewById(R.id.tv_from);
		tv_site = (TextView) findViewById(R.id.tv_site);
		tv_node = (TextView) findViewById(R.id.tv_node);
		tv_startTime = (TextView) findViewById(R.id.tv_startTime);
		tv_endTime = (TextView) findViewById(R.id.tv_endTime);
		tv_totalMoney = (TextView) findViewById(R.id.tv_totalMoney);
		tv_clientSource = (TextView) findViewById(R.id.tv_clientSource);
		mgv_Authority = (MyGridView) findViewById(R.id.mgv_Authority);
		rl_sigCon = (RelativeLayout) findViewById(R.id.rl_sigCon);
		view_line = findViewById(R.id.view_line);
		rl_toTeam = (RelativeLayout) findViewById(R.id.rl_toTeam);
		rl_toGjin = (RelativeLayout) findViewById(R.id.rl_toGjin);
		tv_orderIsFenPei = (TextView) findViewById(R.id.tv_orderIsFenPei);
		tv_OrderChannel = (TextView) findViewById(R.id.tv_OrderChannel);
		rl_OrderAllocation = (RelativeLayout) findViewById(R.id.rl_OrderAllocation);
		view_line3 = findViewById(R.id.view_line3);

		locationService = new LocationService(this);
		// The adapter holds the SubAuthSList reference, which is why ResultSubAuthSSuccess mutates
		// that list rather than replacing it.
		authorityAdapter = new AuthorityAdapter(this, SubAuthSList);
		mgv_Authority.setAdapter(authorityAdapter);
	}

	private void initializeLisenter() {
		rl_sigCon.setOnClickListener(this);
		rl_toTeam.setOnClickListener(this);
		rl_toGjin.setOnClickListener(this);
		rl_OrderAllocation.setOnClickListener(this);
		mgv_Authority.setOnItemClickListener(this);
		// A success only caches the fix and errors are ignored, so an earlier fix stays usable
		// after a later failure.
		locationService.setLocationListener(new LocationService.BLocationListener() {
			@Override
			public void locationSuccess(LocationInfo locationInfo) {
				ClientDetailActivity.this.locationInfo = locationInfo;
			}

			@Override
			public void locationError() {
			}
		});
	}

	/**
	 * A null order leaves the previous display untouched; otherwise every field is refreshed and
	 * the permission and existence requests are chained from here.
	 */
	private void initializeData(PftClientInfo orderListBean) {
		if (orderListBean != null) {
			this.orderListBean = orderListBean;
			// The true name is preferred, and the pass name is the fallback when the true name is
			// null or empty.
			tv_name.setText(StringUtils.isNullOrEmpty(orderListBean
					.getYzTrueName()) ? orderListBean.getYzPassName()
					: orderListBean.getYzTrueName());
			tv_from.setText(getString(R.string.Square,
					orderListBean.getArea()));
			String estateName = StringUtils.isNullOrEmpty(orderListBean
					.getEstateName()) ? "暂无" : orderListBean
					.getEstateName();
			String Address = StringUtils.isNullOrEmpty(orderListBean
					.getAddress()) ? "暂无" : orderListBean.getAddress();
			tv_site.setText(getString(R.string.cut_off, estateName, Address));
			tv_node.setText(StringUtils.isNullOrEmpty(orderListBean
					.getProcessName()) ? "暂无跟进节点" : orderListBean
					.getProcessName());

			// A date that formats as "1900-01-01" counts as unset, e.g. a blank begin date stored
			// as that value shows "暂无", while "2020-03-05" would be shown as is.
			tv_startTime.setText(DateUtils.getStringDate(
					orderListBean.getConstructBeginDate()).equals("1900-01-01") ? "暂无"
					: DateUtils.getStringDate(orderListBean
							.getConstructBeginDate()));
			tv_endTime.setText(DateUtils.getStringDate(
					orderListBean.getContractSignDate()).equals("1900-01-01") ? "暂无"
					: DateUtils.getStringDate(orderListBean
							.getContractSignDate()));
			tv_totalMoney.setText(orderListBean.getAmount());
			tv_clientSource.setText(orderListBean.getSourceName());
			tv_orderIsFenPei.setText(orderListBean.getOrderTask());
			tv_OrderChannel.setText(orderListBean.getOrderWay());
			issign = orderListBean.getSignState();
			// parseInt throws NumberFormatException if the sign state is null or not numeric; the
			// value picks which permission set the presenter requests.
			clientDetailPresenterImpl.RequestClientSubAuthS(Integer
					.parseInt(issign));
			clientDetailPresenterImpl.RequestSubAuthSExistence();
		}
	}

	/**
	 * Each navigation target receives a bundle with only the order id; the sign-contract row
	 * instead opens the dialog with mode 1.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("orderid", orderid);
		switch (v.getId()) {
		case R.id.rl_sigCon:
			new ToSignUpDialog(this, orderid, 1, orderListBean).show();
			break;

		case R.id.rl_toTeam:
			IntentUtils.ToActivity(this, ServiceTeamActivity.class, bundle);
			break;
		case R.id.rl_toGjin:
			IntentUtils.ToActivity(this, FollowUpListActivity.class, bundle);
			break;
		case R.id.rl_OrderAllocation://订单分配
			IntentUtils.ToActivity(this, AllocatePersonActivity.class, bundle);
			break;
		default:
			break;
		}

	}

	/**
	 * The bundle here also carries issign as an int, so destination screens know whether the order
	 * is signed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putString("orderid", orderid);
		bundle.putInt("issign", Integer.parseInt(issign));

		// The position indexes SubAuthSList directly, which matches the grid because the adapter
		// is backed by that same list.
		SubAuthS subAuthS = SubAuthSList.get(position);
		// 编辑客户
		if (PowersConfiguration.EDITCUSTOMER.equals(subAuthS.getConstCode())) {
			IntentUtils.ToActivity(this, PftClientInfoActivity.class, bundle);
		} else if (PowersConfiguration.ADDFOLLOWUP.equals(subAuthS
				.getConstCode())) {
			// 添加跟进
			IntentUtils.ToActivity(this, AddFollowUpActivity.class, bundle);
		} else if (PowersConfiguration.UPLOADCONTRACT.equals(subAuthS
				.getConstCode())) {
			// 上传合同
			IntentUtils.ToActivity(this, ContractsListActivity.class, bundle);
		} else if (PowersConfiguration.ACCEPTANCE.equals(subAuthS
				.getConstCode())) {
			// 验收
			IntentUtils.ToActivity(this, SiteTestActivity.class, bundle);
		} else if (PowersConfiguration.CONSIGN.equals(subAuthS.getConstCode())) {
			// 外勤签到
			if (locationInfo == null) {
				UtilsToast.getInstance(this).toast(
						"定位失败，请检查网络或者是否赋予相应的权限");
			} else {
				// Check-in sends the order id with the cached longitude, latitude and address;
				// progress and the result come back through ShowAddSignProgress and the
				// ResultAddSign callbacks.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("orderid", orderid);
				map.put("lng", String.valueOf(locationInfo.getLongitude()));
				map.put("lat", String.valueOf(locationInfo.getLatitude()));
				map.put("address", locationInfo.getAddress());
				clientDetailPresenterImpl.RequestAddSign(NetUtils
						.getMapParamer("AddSign", map));
			}
		}
		// 签约合同
		else if (PowersConfiguration.EDITCONTRACT.equals(subAuthS
				.getConstCode())) {
			// The same dialog as the sign-contract row, but opened with mode 2 from the
			// edit-contract permission.
			new ToSignUpDialog(this, orderid, 2, orderListBean).show();
		}
	}

	@Override
	public void ShowProgress() {
		loadStart();
	}

	@Override
	public void ResultClientDetailSuccess(PftClientInfo info) {
		loadSuccess();
		initializeData(info);
	}

	/**
	 * Shows the error, then installs a retry handler that repeats the same OrderInfo request built
	 * in onResume.
	 */
	@Override
	public void ResultClientDetailFailure(String failureStr) {
		UtilsToast.getInstance(this).toast(failureStr);

		loadFailure(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("orderid", orderid);
				clientDetailPresenterImpl.RequestClientDetail(NetUtils
						.getMapParamer("OrderInfo", map));
			}
		});

	}

	@Override
	public void ResultSubAuthSSuccess(List<SubAuthS> list) {
		// A null list keeps the current grid items rather than clearing them.
		if (list != null) {
			SubAuthSList.clear();
			SubAuthSList.addAll(list);
			authorityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void ShowAddSignProgress() {
		progressDialog.show();
	}

	/**
	 * Both add-sign outcomes dismiss the dialog shown by ShowAddSignProgress before showing the
	 * toast.
	 */
	@Override
	public void ResultAddSignSuccess(BaseResultInfo info) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast("签到成功!");
	}

	@Override
	public void ResultAddSignFailure(String failureStr) {
		progressDialog.dismiss();
		UtilsToast.getInstance(this).toast(failureStr);
	}

	@Override
	public void ResultToSignaContractExist(boolean isExist) {
		// The row and its divider appear only when the presenter reports the contract-sign
		// permission and the order is unsigned; e.g. isExist true with issign "1" hides both.
		if (isExist && issign.equals("0")) {
			rl_sigCon.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
		} else {
			rl_sigCon.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		}
	}

	@Override
	public void ResultAssignedUserExist(boolean isExist) {
		// The allocation row and its divider follow the presenter's flag directly.
		if (isExist) {
			rl_OrderAllocation.setVisibility(View.VISIBLE);
			view_line3.setVisibility(View.VISIBLE);
		} else {
			rl_OrderAllocation.setVisibility(View.GONE);
			view_line3.setVisibility(View.GONE);
		}
	}

}
