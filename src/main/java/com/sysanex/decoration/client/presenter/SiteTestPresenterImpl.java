/*
 * Connects a SiteTestView to a SiteTestModelImpl for two requests, site stage and site test. Each
 * Request method passes the caller's parameter map to the model, with this presenter as its
 * OnResultListener. Each listener callback forwards directly to one matching view method. So the
 * view's progress and result handling depends on which callbacks the model fires.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.SiteStageBean;
import com.sysanex.decoration.client.model.SiteTestModelImpl;
import com.sysanex.decoration.client.view.SiteTestView;

import java.util.HashMap;

public class SiteTestPresenterImpl implements SiteTestPresenter , SiteTestModelImpl.OnResultListener
{

	private SiteTestView sitetestview;
	/**
	 * Created in the constructor and kept for the presenter's lifetime; both request methods share
	 * this one model.
	 */
	private SiteTestModelImpl sitetestmodelimpl; 
	

	

	public SiteTestPresenterImpl(SiteTestView sitetestview)
	{
		this.sitetestview = sitetestview;
		sitetestmodelimpl = new SiteTestModelImpl();
	}

	@Override
	public void onSiteStageStart() {
		sitetestview.ShowProgress();
	}

	@Override
	public void onSiteStageSuccess(SiteStageBean info) {
		sitetestview.ResultSiteStageSuccess(info);
	}

	@Override
	public void onSiteStageFailure(String failureStr) {
		sitetestview.ResultSiteStageFailure(failureStr);
	}

	@Override
	public void onSiteTestStart() {
		sitetestview.ShowSubmitProgress();
	}

	@Override
	public void onSiteTestSuccess(BaseResultInfo Info) {
		sitetestview.ResultAddSiteTestSuccess(Info);
	}

	@Override
	public void onSiteTestFailure(String failureStr) {
		sitetestview.ResultAddSiteTestFailure(failureStr);
	}

	
	
	@Override
	public void RequestSiteStage(HashMap<String, String> map) {
		sitetestmodelimpl.SiteStageRequest(map, this);
	}

	@Override
	public void RequestSiteTest(HashMap<String, String> map) {
		sitetestmodelimpl.SiteTestRequest(map, this);
	}

}
