/*
 * Sits between an AddFriendView and AddFriendModelImpl. It forwards list requests to the model and
 * passes itself as the result listener. Each model callback is relayed one-to-one to the matching
 * view method, keeping loadWay so the view can tell which load a result belongs to.
 */
package com.sysanex.decoration.chat.presenter;

import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.chat.model.AddFriendModelImpl;
import com.sysanex.decoration.chat.view.AddFriendView;

import java.util.HashMap;

public class AddFriendPresenterImpl implements AddFriendPresenter, AddFriendModelImpl.OnResultListener {
    private AddFriendView addfriendview;
    private AddFriendModelImpl addfriendmodelimpl;
    public AddFriendPresenterImpl(AddFriendView addfriendview) {
        this.addfriendview=addfriendview;
        // Each presenter creates and owns its own model instance.
        this.addfriendmodelimpl=new AddFriendModelImpl();
    }

    @Override
    public void RequestFriendsList(int loadWay,HashMap<String, String> map) {
        addfriendmodelimpl.FriendsListRequest(loadWay,map,this);
    }

    @Override
    public void onFriendStart(int loadWay) {
        addfriendview.showProgress(loadWay);
    }

    @Override
    public void onFriendListNoData() {
        addfriendview.showNoData();
    }

    @Override
    public void onFriendListSuccess(int loadWay,SearchIMUserInfo Info) {
        addfriendview.ResultFriendListSuccess(loadWay,Info);
    }

    @Override
    public void onFriendListFailure(int loadWay,String failureStr) {
        addfriendview.ResultFriendListFailure(loadWay,failureStr);
    }
}
