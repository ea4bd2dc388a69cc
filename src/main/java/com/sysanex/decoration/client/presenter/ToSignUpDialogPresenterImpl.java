/*
 * Relays a sign-order parameter map from a ToSignUpDialogView to a ToSignUpDialogModelImpl,
 * registering itself as the model's result listener. The start, success and failure callbacks map
 * one to one onto the view's submit-progress and result methods. The presenter keeps no state
 * beyond the two references set in the constructor.
 */
package com.sysanex.decoration.client.presenter;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.client.model.ToSignUpDialogModelImpl;
import com.sysanex.decoration.client.view.ToSignUpDialogView;

import java.util.HashMap;

public class ToSignUpDialogPresenterImpl implements ToSignUpDialogPresenter ,ToSignUpDialogModelImpl.OnResultListener
{
	private ToSignUpDialogView tosignupdialogview;
	private ToSignUpDialogModelImpl tosignupdialogmodelimpl; 

	
	public ToSignUpDialogPresenterImpl(ToSignUpDialogView tosignupdialogview)
	{
		this.tosignupdialogview = tosignupdialogview;
		tosignupdialogmodelimpl = new ToSignUpDialogModelImpl();
	}

	@Override
	public void onSignOrderStart()
	{
		tosignupdialogview.showSubmitProgress();
	}

	@Override
	public void onSignOrderSuccess(BaseResultInfo Info) {
		tosignupdialogview.ResultSignOrderSuccess(Info);
	}

	@Override
	public void onSignOrderFailure(String failureStr) {
		tosignupdialogview.ResultSignOrderFailure(failureStr);
	}
	
	
			

	@Override
	public void RequestSignOrder(HashMap<String, String> map) {
		tosignupdialogmodelimpl.SignOrderRequest(map , this);
	}
}
