/*
 * Shows one follow-up record of an order: the screen reads the order and progress ids from the
 * launching intent, asks the presenter for the record, and fills the header views and an image
 * grid when the presenter calls back. The presenter reports through the three view callbacks,
 * which switch the base activity's loading state between start, success and failure. The grid
 * adapter and the click handler share one list of image URLs. That list is refilled in place so
 * the adapter keeps reading the same list, and a tap opens the image viewer at the tapped
 * position.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.FollowUpDetailBean;
import com.sysanex.decoration.client.FollowUpGvAdapter;
import com.sysanex.decoration.client.presenter.FollowUpDetailPresenterImpl;
import com.sysanex.decoration.client.view.FollowUpDetailView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.CircleImageView;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowUpDetailActivity extends BaseActivity implements FollowUpDetailView, AdapterView.OnItemClickListener{

	private String orderid;
	private String progressid;
	private FollowUpDetailPresenterImpl followUpDetailPresenterImpl;
	private FollowUpGvAdapter followUpGvAdapter;
	private GlideUtils glideUtils;
	private CircleImageView civ_logo;
	private TextView tv_type;
	private TextView tv_name;
	private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<ImagesPlugin>();
	private ArrayList<String> icList = new ArrayList<String>();
	
	private TextView tv_time;
	private TextView tv_node;
	private TextView tv_content;
	private MyGridView gv_show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setView(R.layout.followupdetailactivity_layout);
		setHeadTitle("跟进详情");
		setLeftBack();
		
		// Both ids must be read before initializeView, because that method builds and sends the
		// request from them straight away.
		orderid = this.getIntent().getExtras().getString("orderid");
		progressid = this.getIntent().getExtras().getString("progressid");
		
		initializeView();
		initializeLisenter();
	}
	
	private void initializeView() {
		followUpDetailPresenterImpl = new FollowUpDetailPresenterImpl(this);
		// The adapter holds icList itself, so initializeData refills that list rather than
		// replacing it, and the adapter sees the new URLs.
		followUpGvAdapter = new FollowUpGvAdapter(this,icList);
		glideUtils = GlideUtils.getInstance();
		
		civ_logo = (CircleImageView) this.findViewById(R.id.civ_logo);
		tv_type = (TextView) this.findViewById(R.id.tv_type);
		tv_name = (TextView) this.findViewById(R.id.tv_name);
		
		tv_time = (TextView) this.findViewById(R.id.tv_time);
		tv_node = (TextView) this.findViewById(R.id.tv_node);
		tv_content = (TextView) this.findViewById(R.id.tv_content);
		gv_show = (MyGridView) this.findViewById(R.id.gv_show);
		
		gv_show.setAdapter(followUpGvAdapter);
		
		// The parameters are wrapped by NetUtils under the OrderProgressInfo action, and the
		// result comes back through ResultFollowUpDetailSuccess or ResultFollowUpDetailFailure.
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("orderid", orderid);
		map.put("progressid", progressid);
		followUpDetailPresenterImpl.RequestFollowUpDetail(NetUtils.getMapParamer("OrderProgressInfo", map));
	}
	
	private void initializeLisenter() {
		gv_show.setOnItemClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initializeData(FollowUpDetailBean info) {
		glideUtils.displayImage(this, info.getUserlogo(), civ_logo);
		tv_name.setText(info.getUsertruename());
		tv_time.setText(DateUtils.getDateNoSS(info.getCreatetime()));
		tv_node.setText(info.getProcessname());
		tv_content.setText(info.getContent());
		
		icList.clear();
		// The image field is a single string that StringUtils.getListStr turns into the URL list.
		// The adapter is told to redraw only when that string has content.
		if (!StringUtils.isNullOrEmpty(info.getProgressimageurl())) {
			icList.clear();
			icList.addAll(StringUtils.getListStr(info.getProgressimageurl()));
			followUpGvAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void ShowProgress() {
		loadStart();
	
	}

	@Override
	public void ResultFollowUpDetailSuccess(FollowUpDetailBean info) {
		loadSuccess();
		initializeData(info);
	
	}

	@Override
	public void ResultFollowUpDetailFailure(String failureStr) {
		loadFailure();
		UtilsToast.getInstance(this).toast(failureStr);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes icList directly, since the grid shows that list in order.
		IntentUtils.ToImagesDetailActivityNew(this, icList, position);
	}

}
