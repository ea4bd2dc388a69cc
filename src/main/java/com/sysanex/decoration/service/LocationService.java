/*
 * Wraps the Baidu LocationClient to get a location fix and hand it to a single BLocationListener.
 * The constructor builds the client with default options: high accuracy, bd09ll coordinates, a
 * 3000 ms scan interval, and address, description and POI results. Callers then call
 * registerListener, setLocationListener and startLocation. Each result reaches MyLocationListener,
 * which stores coordinates in the static fields, builds a LocationInfo and posts a success or
 * error message to the handler, which forwards it to the listener. After the first successful fix
 * the client is stopped, so another fix needs another startLocation.
 */
package com.sysanex.decoration.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.sysanex.decoration.beans.LocationInfo;
import com.sysanex.decoration.utils.ConstantValues;

public class LocationService {
    private LocationClient client = null;
    // 使用LocationClient类定位
    public static double latitude = Double.parseDouble("0.0");
    // 维度
    public static double longitude = Double.parseDouble("0.0");
    // 经度
    private LocationInfo info;
    /**
     * Guards starting and stopping the client; stopLocation is also called from the result
     * callback after a successful fix.
     */
    private Object objLock = new Object();

    private MyLocationListener mMyLocationListener;
    /**
     * mOption caches the defaults built once; DIYoption holds only an option passed to
     * setLocationOption, so getOption returns null until that is called.
     */
    private LocationClientOption mOption, DIYoption;
    /**
     * There is a single receiver: a later setLocationListener replaces the earlier one, and null
     * silences delivery because the handler checks for it.
     */
    private BLocationListener mListener;


    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                mMyLocationListener = new MyLocationListener();
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener() {
        boolean isSuccess = false;
        // Returns false when the internal listener does not exist, in which case no results reach
        // this service.
        if (mMyLocationListener != null) {

            client.registerLocationListener(mMyLocationListener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener() {
        if (mMyLocationListener != null) {
            client.unRegisterLocationListener(mMyLocationListener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied and is not restarted,
            // so startLocation must be called again.
            if (client.isStarted())
                client.stop();
            DIYoption = option;
            client.setLocOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public LocationClientOption getOption() {
        return DIYoption;
    }

    private LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and cached, so later calls return the same object.
        if (mOption == null) {
            mOption = new LocationClientOption();
            // 设置定位模式
            // LocationMode.Hight_Accuracy：高精度；
            // LocationMode. Battery_Saving：低功耗；
            // LocationMode. Device_Sensors：仅使用设备；
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // 设置返回定位结果是百度经纬度，默认值gcj02
            mOption.setCoorType("bd09ll");

            // 设置发起定位请求的间隔，int类型，单位ms
            // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
            // 如果设置非0，需设置1000ms以上才有效
            mOption.setScanSpan(3000);

            // 设置是否需要地址信息，默认不需要
            mOption.setIsNeedAddress(true);

            // 设置是否需要位置描述信息，默认不需要
            mOption.setIsNeedLocationDescribe(true);

            // 设置是否需要设备方向结果
            mOption.setNeedDeviceDirect(false);

            // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            mOption.setLocationNotify(false);

            // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            mOption.setIgnoreKillProcess(true);

            // 设置是否需要位置语义化结果，可以在BDLocation.
            // getLocationDescribe里得到，结果类似于“在北京天安门附近”
            mOption.setIsNeedLocationDescribe(true);

            // 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            mOption.setIsNeedLocationPoiList(true);

            // 设置是否收集CRASH信息，默认收集
            mOption.SetIgnoreCacheException(false);
        }
        return mOption;
    }

    /***
     * 开启定位功能
     */
    public void startLocation() {
        synchronized (objLock) {
            // Start is skipped when the client is already running, so repeated calls do no harm.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    /***
     * 停止定位功能
     */
    public void stopLocation() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /***
     * 设置定位结果回调
     */
    public void setLocationListener(BLocationListener listener) {
        mListener = listener;
    }

    /**
     * Results arrive through the handler, on the thread whose looper created this service;
     * locationSuccess gets the LocationInfo built from the fix, and locationError carries no
     * detail.
     */
    public interface BLocationListener {
        public void locationSuccess(LocationInfo info);

        public void locationError();
    }
    // 104：定位成功，105：定位失败
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // info is read when the message is handled, so it is whatever object the location
                // callback assigned last.
                case ConstantValues.LOCAT_SUCCESS:
                    if (mListener != null)
                        mListener.locationSuccess(info);
                    break;
                case ConstantValues.LOCAT_ERROR:
                    if (mListener != null)
                        mListener.locationError();
                    break;
            }
        }
    };
    /**
     * 实现实位回调监听
     */
    private class MyLocationListener implements BDLocationListener {
        // 定义空字符串
        private String city = "";
        /**
         * These fields persist between callbacks; an accepted fix overwrites them before info is
         * built.
         */
        private String district = "";
        private String street = "";
        private String address = "";
        private String describe = "";
        private String poi = "";
        private String locatype = "";

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A non-null result that is not a server error is accepted here; offline results are
            // still turned into errors below.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // Collects POI names, each followed by ';', so POIs named A and B give "A;B;".
                StringBuffer sb = new StringBuffer(256);
                // 得到维度
                latitude = location.getLatitude();
                // 得到经度
                longitude = location.getLongitude();
                // 得到城市名
                city = location.getCity();
                // 得到所在区域
                district = location.getDistrict();
                // 街道
                street = location.getStreet();
                // 详细地址信息
                address = location.getAddrStr();
                // 位置语义化信息
                describe = location.getLocationDescribe();
                // POI数据
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                // Only GPS, network and offline types set locatype below; any other type keeps the
                // value from the previous fix.
                poi = sb.toString();
                // 位置类型判断
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    locatype = "GPS";
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    locatype = "NET";
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    locatype = "OffLine";
                    // Offline results post an error and return before info is built and before
                    // stopLocation, so the client keeps scanning at its scan interval.
                    handler.obtainMessage(ConstantValues.LOCAT_ERROR).sendToTarget();
                    return;// 定位失败
                }
                // 数据全部收集完成，封装info对象
                info = new LocationInfo(latitude, longitude, city, district, street,
                        address, describe, poi, locatype);
                // 发送成功信息
                handler.obtainMessage(ConstantValues.LOCAT_SUCCESS).sendToTarget();
                // 得到数据后，停止定位
                stopLocation();
            } else {
                // Null and server-error results post an error without stopping the client, so
                // later results can still arrive.
                handler.obtainMessage(ConstantValues.LOCAT_ERROR).sendToTarget();
            }
        }

    }
}
