/*
 * Contract for password-reset and verification-code requests; both take query parameters and
 * report through one listener type.
 */
package com.sysanex.decoration.resetpw.model;

import java.util.HashMap;

public interface ResetModel {
	void	 	resetPwRequest(HashMap<String, String> params, ResetModelImpl.OnResultListener lisenter);
	void	 	authCodeRequest(HashMap<String, String> params, ResetModelImpl.OnResultListener lisenter);
}
