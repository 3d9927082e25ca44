package com.dravazo.manager;

import android.media.MediaPlayer;

/**
 * Singleton facade over ScreenManagerService that guards every call against a null service.
 */
public class ScreenManager {
	
	private final String TAG = "ScreenManager";
	private static ScreenManager sManager = null;
	private static ScreenManagerService sManagerService = null;
	
	public static ScreenManager getScreenManager () {
		if (sManager != null)
			return sManager;
		sManager = new ScreenManager();
		return sManager;
	}

	private ScreenManager () {		
		// Static field, so constructing again would replace the service shared through the
		// singleton.
		sManagerService = new ScreenManagerService();
	}
	
	/**
	 * 设置屏幕Last Frame模式
	 * @param mp 播放器对象
	 * @param enable 是否开启Last Frame, 1：开启， 其他：不开启
	 * @return 0:成功， -2:mp为null， -1:服务对象为null
	 */
	public synchronized int setLastFrameMode(MediaPlayer mp, int enable) {
		if (mp == null)
			return -2;
		if (sManagerService == null)
			return -1;
		// enable == 1 turns the mode on; any other value turns it off.
		sManagerService.setLastFrameMode(mp, enable);
		return 0;
	}
	
	/**
	 * 设置"Home键"锁定
	 * @param enable 传给屏幕服务的开关值
	 * @return 屏幕服务的返回值，-1:执行失败
	 */
	public synchronized int  setHomeShield(int enable) {
		if (sManagerService == null)
			return -1;
		// setHomeShield in the service returns -1 when the remote call fails, so -1 here can mean
		// either a null service or a remote failure.
		return sManagerService.setHomeShield(enable);
	}
	
	
	/**
	 * 注册服务器和应用程序回调
	 * @param obser
	 * 		应用程序回调类的实现，即实现 IScreenServerObserver 的实例
	 * @return
	 * 		0：注册成功，-1：注册失败
	 */
	public synchronized int registerScreenServerCallback(IScreenServerObserver obser) {
		if (sManagerService == null)
			return -1;
		// The service returns 0 on success and -1 if the screen service is missing or the call
		// throws; the remote return value is not passed back.
		return sManagerService.registerScreenServerCallback(obser);
	}
	
	/**
	 * 取消注册服务器和应用程序回调
	 * @param registernum
	 * 		指定的回调器序号
	 * @return
	 * 		-1:取消失败，否则为服务的返回值
	 */
	public synchronized int unregisterScreenServerCallback(int registernum) {
		if (sManagerService == null)
			return -1;
		return sManagerService.unregisterScreenServerCallback(registernum);
	}

}
