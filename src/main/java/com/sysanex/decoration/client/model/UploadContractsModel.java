/*
 * Declares the contract upload request, reported through UploadContractsModelImpl's nested
 * listener.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface UploadContractsModel {

    //上传合同照片
    void UploadContractsRequest(HashMap<String, String> params, UploadContractsModelImpl.OnResultListener lisenter);

}
