/*
 * Contract for loading the user's own feedback list, given an InitOrMore value and request
 * parameters.
 */
package com.sysanex.decoration.feedback.presenter;

import java.util.HashMap;

/**
 * 我的问题反馈
 */
public interface MyFeedBackPresenter {

	void RequestMyFeedBack(int InitOrMore,HashMap<String, String> Params);
}
