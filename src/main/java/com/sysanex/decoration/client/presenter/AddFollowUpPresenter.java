/*
 * Declares two requests: submit a follow-up map, and a states request keyed by an int.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface AddFollowUpPresenter {
    void RequestAddFollowUp(HashMap<String, String> map);
    void RequestupStates(int issign);
}
