/*
 * Holds app-wide constants: storage paths, message and request codes, response status values, date
 * patterns, preference keys and main fragment indices.
 */
package com.sysanex.decoration.utils;

public class ConstantValues {

    public static long RealmVersion = 1;

    public static final String PHOTO_LIST = "PHOTO_LIST";

    public static final String PHOTO_LIST_BUNDLE = "PHOTO_LIST_BUNDLE";

    public static final String ROOT_DIR_PATH = "/Soufun_home";//SD卡根目录
    /**
     * Resolves to "/Soufun_home/cache"; the picture path below builds on it to give
     * "/Soufun_home/cache/pic_cache".
     */
    public static final String ROOT_CACHE_DIR_PATH = ROOT_DIR_PATH
            + "/cache";//SD卡缓存根目录
    public static final String PIC_CACHE_DIR_PATH = ROOT_CACHE_DIR_PATH
            + "/pic_cache";//SD卡图片缓存目录

    public static final int showcodedark = 100;
    public static final int showcodebright = 101;

    public static final int btn_next_dark = 102;
    public static final int btn_next_bright = 103;


    public final static int LOCAT_SUCCESS = 104;//定位成功
    public final static int LOCAT_ERROR = 105;//定位失败

    public final static int TAKE_PHOTO = 106;//拍照

    public final static int TAKE_PHOTO_CUT = 107;//拍照裁剪

    public final static int CHOOSE_ALBUM = 108;//选择相册

    public final static int CHOOSE_TAKEVIDEO = 109;//录制视频

    public final static int CHOOSE_SELECTVIDEO = 109;//选择视频


    public static String cityJson = "{'cities':['1','上海','北京','杭州','广州','南京','苏州','深圳','成都','重庆','天津','宁波','扬州','青岛','济南','海口','石家庄','唐山','秦皇岛','邯郸','忻州','临汾','吕梁','呼和浩特','包头','乌海','赤峰','通辽','鄂尔多斯','呼伦贝尔','兴安盟','云浮','南宁','柳州','桂林','梧州','北海','防城港','钦州','贵港','玉林','百色','贺州','河池','香港','澳门','长沙','三亚','中卫','儋州','保亭','海南州']}";


    /**
     * SplashModelImpl compares a response's success field to this value with equals, so the field
     * must be exactly the string "1".
     */
    public static String REQUEST_SUCCESS = "1";
    public static String REQUEST_FAILURE = "0";


    public static final String LOCATION_X = "0.0";
    public static final String LOCATION_Y = "0.0";

    public static String DATATYPE_ALL = "yyyy-MM-dd HH:mm";
    public static String DATATYPE_MOUTH = "yyyy-MM-dd";
    public static String DATATYPE_HOUR = "HH:mm";


    /**
     * Used as the SharedPreferences key for the stored login name that MainSplashActivity reads to
     * choose the next screen.
     */
    public static String LOGIN_NAME = "login_name";
    public static String LOGIN_PASSWORD = "login_password";


    /**
     * Indices 0 to 3 for the main screen's fragments, in this order: home, category, collect,
     * setting.
     */
    public final static int HOME_FRAGMENT_INDEX = 0;

    public final static int CATEGORY_FRAGMENT_INDEX = 1;

    public final static int COLLECT_FRAGMENT_INDEX = 2;

    public final static int SETTING_FRAGMENT_INDEX = 3;

}
