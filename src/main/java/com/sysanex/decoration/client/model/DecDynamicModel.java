/*
 * Declares the dynamic-list request, which carries a loadWay back through the listener's
 * callbacks.
 */
package com.sysanex.decoration.client.model;

import java.util.HashMap;

public interface DecDynamicModel {
    void DecDynamicRequest(int loadWay,HashMap<String,String> map, DecDynamicModelImpl.OnResultListener listener);
}
