// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener (a device location
// service); see LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
