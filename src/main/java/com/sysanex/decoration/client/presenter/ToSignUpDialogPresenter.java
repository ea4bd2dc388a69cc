/*
 * Declares the sign-order request a sign-up dialog's presenter must accept.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface ToSignUpDialogPresenter
{
	 public void RequestSignOrder(HashMap<String, String> map);
}
