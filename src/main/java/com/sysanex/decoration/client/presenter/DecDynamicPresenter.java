/*
 * Declares one DecDynamic request that takes a loadWay int and a string map.
 */
package com.sysanex.decoration.client.presenter;

import java.util.HashMap;

public interface DecDynamicPresenter {

    void RequestDecDynamic(int loadWay,HashMap<String, String> map);

}
