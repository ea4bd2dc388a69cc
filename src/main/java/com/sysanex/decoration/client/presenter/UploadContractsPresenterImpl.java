/*
 * Passes a contract-upload parameter map from an UploadContractsView to an
 * UploadContractsModelImpl, with itself as the OnResultListener. Each listener callback forwards
 * to one view method: start shows submit progress, while success and failure deliver the result.
 * The model is built in the constructor, so one presenter serves one view for its whole life.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.client.model.UploadContractsModelImpl;
import com.sysanex.decoration.client.view.UploadContractsView;

import java.util.HashMap;

public class UploadContractsPresenterImpl implements UploadContractsPresenter ,UploadContractsModelImpl.OnResultListener
{
	private UploadContractsView uploadcontractsview;
	private UploadContractsModelImpl uploadcontractsmodelimpl; 
	
	public UploadContractsPresenterImpl(UploadContractsView uploadcontractsview)
	{
		this.uploadcontractsview = uploadcontractsview;
		uploadcontractsmodelimpl = new UploadContractsModelImpl();
	}

	@Override
	public void onUploadContractsStart()
	{
		uploadcontractsview.ShowSubmitProgress();
	}

	@Override
	public void onUploadContractsSuccess(BaseResultInfo Info) {
		uploadcontractsview.ResultUploadContractsSuccess(Info);
	}

	@Override
	public void onUploadContractsFailure(String failureStr) {
		uploadcontractsview.ResultUploadContractsFailure(failureStr);
	}

	@Override
	public void RequestUploadContracts(HashMap<String, String> map) {
		uploadcontractsmodelimpl.UploadContractsRequest(map , this);
	}
}
