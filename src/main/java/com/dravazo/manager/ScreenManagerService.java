/*
 * Backs the screen facade. The last-frame switch is a system property write, while home-key
 * shielding and callback registration go through a binder proxy looked up in the constructor.
 * Remote calls return -1 on failure instead of throwing.
 */
package com.dravazo.manager;

import android.media.MediaPlayer;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

import com.droidlogic.app.SystemControlManager;

public class ScreenManagerService {

	private final String TAG = "ScreenManagerService";
	/**
	 * Static, so each new instance replaces the proxy for all instances.
	 */
	private static  IScreenService mScreenService = null;
	private  SystemInfoManager sInfoManager;
	private  SystemControlManager mSystemControlManager = null;

	public ScreenManagerService() {
		Log.i(TAG, "Start new ScreenManagerService .....");
		sInfoManager =SystemInfoManager.getSystemInfoManager();
		mScreenService = IScreenService.Stub.asInterface(ServiceManager
				.getService("screenservice"));
		if(mScreenService == null){
			Log.e(TAG,"----------------mScreenService = " + mScreenService);

		}
		mSystemControlManager = new SystemControlManager(null);
	}

	/**
	 * The MediaPlayer is not used. Only enable == 1 sets the property to true; any other value
	 * sets it to false.
	 */
	public synchronized void setLastFrameMode(MediaPlayer mp, int enable){
		try {
			if (enable == 1)
				SystemProperties.set("media.amplayer.displast_frame", "true");
			else
				SystemProperties.set("media.amplayer.displast_frame", "false");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public synchronized int setHomeShield(int enable)
	{
		try
		{
			// A missing proxy shows up here as a caught exception, and the method returns -1.
			return  mScreenService.setHomeShield(enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public synchronized int registerScreenServerCallback(IScreenServerObserver obser) {
		if(mScreenService == null){
			Log.e(TAG, "error, mScreenService get fail!");
			return -1;
		}
		try{
			// The service's own return value is discarded, and success is reported as 0.
			mScreenService.registerScreenServerCallback(obser);
			return 0;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	public synchronized int unregisterScreenServerCallback(int registernum)  {
		if(mScreenService == null){
			Log.e(TAG, "error, mScreenService get fail!");
			return -1;
		}
		try{
			return mScreenService.unregisterScreenServerCallback(registernum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
}
