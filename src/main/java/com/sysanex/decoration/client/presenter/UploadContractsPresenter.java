/*
 * Declares the contract-upload request an upload screen's presenter must accept.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface UploadContractsPresenter
{
	 public void RequestUploadContracts(HashMap<String, String> map);
}
