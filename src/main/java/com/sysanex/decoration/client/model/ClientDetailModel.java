/*
 * Declares the client-detail requests: loading sub-authorities by sign state, fetching client
 * details, adding a sign record, and checking two specific permissions, all reporting to one
 * listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface ClientDetailModel {
	public void ClientSubAuthSRequest(int IsSign,ClientDetailModelImpl.OnResultListener lisenter);
	public void ClientDetailRequest(HashMap<String,String> map,ClientDetailModelImpl.OnResultListener lisenter);
	public void AddSignlRequest(HashMap<String,String> map,ClientDetailModelImpl.OnResultListener lisenter);
	public void SubAuthSExistenceRequest(ClientDetailModelImpl.OnResultListener lisenter);
}
