/*
 * Callbacks for loading a service team; both outcomes pass back the isByXQ flag along with the
 * bean or the error message.
 */
package com.sysanex.decoration.client.view;

import com.sysanex.decoration.beans.ServiceTeamBean;

public interface ServiceTeamView {
    void showProgress();
    void showNoData();
    void ResultServiceTeamSuccess(boolean isByXQ,ServiceTeamBean serviceTeamBean);
    void ResultServiceTeamFailure(boolean isByXQ,String errorMsg);
}
