/*
 * Static entry point for key codes. It defines the custom key-code numbers (2050 and up) and some
 * string constants, and it routes listener registration and sending to one KeyCodeManagerService
 * created on first use. Each public method is static and synchronized on the class.
 */
package com.dravazo.manager;

public class KeyCodeManager {
	private static final String TAG = "KeyCodeManager";
	public static final String ACTION_DRAVAZO_KEYCODE = "com.dravazo.keycode";
	public static final String KEYCODE_CONTENT_FLAG = "KeyCode";
	public static final String KEYCODE_VALUE_FLAG = "value";

	public static final int KEYCODE_TV_VIDEO = 2050;
	public static final int KEYCODE_TV_GAME = 2051;
	public static final int KEYCODE_TV_APP = 2052;
	public static final int KEYCODE_TV_HDVIDEO = 2053;
	public static final int KEYCODE_TV_MICROPHONE = 2054;
	public static final int KEYCODE_TV_CLEARCACHE = 2056;
	public static final int KEYCODE_TV_SOURCE = 2057;
	public static final int KEYCODE_TV_SHORTCUT1 = 2060;
	public static final int KEYCODE_TV_BT_TIPS = 2071;
	public static final int KEYCODE_TV_BT_PAIR = 2072;
	public static final int KEYCODE_TV_RESET = 2073;
	public static final int KEYCODE_TV_RED = 2074;
	public static final int KEYCODE_TV_BLUE = 2075;
	public static final int KEYCODE_TV_YELLOW = 2076;
	public static final int KEYCODE_TV_MODE = 2077;
	public static final int KEYCODE_TV_VIDEOLIVE = 2080;
	public static final int KEYCODE_TV_COLLECTION = 2081;

	private static KeyCodeManagerService sKeyManager;

	/**
	 * This method is not synchronized itself. Only one instance is created because every caller is
	 * a static synchronized method of this class.
	 */
	private static KeyCodeManagerService getKeyCodeServiceManager() {

		if (sKeyManager != null) {
			return sKeyManager;
		}
		sKeyManager = new KeyCodeManagerService();
		return sKeyManager;
	}

	/**
	 * register a KeyCode callback listener.
	 * 
	 * @param listener
	 */
	public static synchronized int regCallBackListener(KeyCodeListener listener) {
		return getKeyCodeServiceManager().regCallBackListener(listener);
	}

	/**
	 * un-register a KeyCode callback listener.
	 * 
	 * @param listener
	 */
	public static synchronized int unregCallBackListener(KeyCodeListener listener) {
		return getKeyCodeServiceManager().unregCallBackListener(listener);
	}

	/**
	 * send KeyCode to keycode callback listener..
	 */
	public static synchronized void sendKeyCodeDown(int KeyCode) {
		getKeyCodeServiceManager().sendKeyCodeDown(KeyCode);
	}
}
