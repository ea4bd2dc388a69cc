/*
 * Callbacks a screen implements to show progress and to receive a success or failure result, first
 * for loading personal details and then for editing them.
 */
package com.sysanex.decoration.personal.view;

import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PersonalDetailsInfo;

public interface PersonDataView {
    public void ShowPreogress();
    public void SubmitProgress();
    public void ResultPersonDataSuccess(PersonalDetailsInfo mPerson);
    public void ResultPersonDataFailure(String msg);
    public void EditPersonDataSuccess(BaseResultInfo info);
    public void EditPersonDataFailure(String msg);
}
