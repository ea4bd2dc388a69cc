/*
 * Contract for a window shown inside the app. It covers activation and close, size changes,
 * toolbar and menu actions, theme switching, receiving a Bundle, and receiving activity results.
 * It also declares the integer window-ID constants that getWindowId values can be compared with.
 */
package com.sysanex.decoration.configuration;

import android.content.Intent;
import android.os.Bundle;

/**
 * 窗口接口
 */
public interface IWindow {
    public static final String WND_BUNDLE = "window_bundle";

    /**
     * WND_NULL is -1, which lies outside both ranges declared here (1 to 14 and 100 to 107), so it
     * cannot equal any other ID in this interface.
     */
    public static final int WND_NULL          = -1;
    public static final int WND_FAVORITE      = 1;
    public static final int WND_MULTIWND      = 2;
    public static final int WND_SETTINGS      = 3;
    public static final int WND_FASTLINK      = 4;
    public static final int WND_SEACHINPUT    = 5;
    public static final int WND_ADDRESSINPUT  = 6;
    public static final int WND_BOOKMARK      = 7;
    public static final int WND_SPLASH        = 8;
    public static final int WND_CAMERA_PREVIEW= 9;
    public static final int WND_OPTIONMENU    = 10;
    public static final int WND_DOWNLOAD      = 11;
    public static final int WND_SKINMANAGER   = 12;
    public static final int WND_FILE_BROWSER  = 13;
    public static final int WND_FILE_PICKER   = 14;

    /**
     * IDs 100 to 107 equal the MatchEnum values in PowersConfiguration; for example,
     * WINDOW_ORDERMANAGER and APPSIGNLIST are both 102, so any of these IDs can be matched against
     * that class's menu logo list.
     */
    public static final int WINDOW_FEEDBACK =       105;
    public static final int WINDOW_PERSONAL =       106;
    public static final int WINDOW_APPSTATISTICS =   107;

    public static final int WINDOW_HOMEPAGE=100;
    public static final int WINDOW_CLIENTMANAGER=101;
    public static final int WINDOW_ORDERMANAGER=102;
    public static final int WINDOW_ZDONGTAI=103;
    public static final int WINDOW_YANSHOU=104;
    
    /*窗口被激活 */
    public void active();

    /*窗口失去激活 */
    public void deactive();

    /*窗口大小改变 */
    public void onSizeChanged(int w, int h);
    
    /*窗口关闭 */
    public void onClose();

    /*工具栏按钮点击事件处理 */
    public void handlerRightBtn();
    
    /*显示菜单项*/
    public void showMenu();
    
    /*获取标题文本*/
    public String getWndTitle();
    
    /*获取窗口的ID*/
    public int getWindowId();
    
    public int getWndWidth();

	public int getWndHeight();
	
	public void switchTheme(int themeId);
	
	/**
	 * 函数功能：接收传递进来的参数
	 * @param data 传入的参数
	 */
	public void passData(Bundle data);
	
	/**
	 * Takes the same parameters as Android's Activity.onActivityResult: request code, result code
	 * and the returned Intent.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
