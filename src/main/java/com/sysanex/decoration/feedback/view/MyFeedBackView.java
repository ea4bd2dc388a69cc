package com.sysanex.decoration.feedback.view;

import com.sysanex.decoration.beans.MyFeedBackBean;

public interface MyFeedBackView {


    public void ShowProgress(int mStatus);

    public void ResultMyFeedBackSuccess(int index,MyFeedBackBean mMyFeedBackBean);

    public void ResultMyFeedBackFailure(int index,String errot);

    public void showNoData();


}
