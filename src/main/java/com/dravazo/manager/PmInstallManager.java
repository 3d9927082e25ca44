/*
 * Wraps a remote package-install service: install, uninstall, internal-storage clearing and server
 * callbacks all go through a binder proxy looked up once, when the single instance is built.
 * Before an install, it reads the package name from the APK through the PackageManager of the last
 * non-null Context given to getPmInstallManager, then sends the name with the path. Every method
 * that calls the service returns -1 when the proxy is missing. Install, uninstall and clear let
 * RemoteException propagate, while the callback methods catch it and return -1.
 */
package com.dravazo.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.io.File;

public class PmInstallManager {

	private static final String TAG = "PmInstallManager";
																
	/**
	 * Install results use 0x0A001 to 0x0A005 and delete results use 0x0A010 to 0x0A012.
	 */
	public static final int PM_INSTALL_SUCCEEDED = 0x0A001;							//安装成功
	public static final int PM_INSTALL_FAILED_INSUFFICIENT_STORAGE = 0x0A002;	//存储空间不足以安装APK
	public static final int PM_INSTALL_FAILD = 0x0A003;							//安装失败
	public static final int PM_INSTALL_FAILED_VERSION_DOWNGRADE = 0x0A004;	//安装versionCode比已安装apk的versionCode小的apk
	public static final int PM_INSTALL_FAILED_DEADOBJ_SERVER = 0x0A005;		//与PMInstallServer的通讯失败

	public static final int PM_DELETE_SUCCEEDED = 0x0A010;							//卸载成功
	public static final int PM_DELETE_FAILD = 0x0A011;							//卸载失败
	public static final int PM_DELETE_FAILD_DEAOBJ_SERVER = 0x0A012;			//与PMInstallServer的通讯失败

	private IPmInstallService mPmInstallService = null;
	private static PmInstallManager pManager = null;
	/**
	 * Static and overwritten by each getPmInstallManager call that passes a non-null Context, so
	 * apkInfo uses the most recently supplied PackageManager.
	 */
	private static PackageManager mPM = null;
	
	/**
	 * Lazy singleton that still refreshes mPM on later calls. If no non-null Context has been
	 * given yet, mPM stays null and every install fails at apkInfo with -1.
	 */
	public static PmInstallManager getPmInstallManager (Context context) {
		if(context != null){
			Log.e("devuser","-----------mPM != null");
			mPM = context.getPackageManager();
		} else {
			Log.e("devuser","-----------mPM == null");
		}
		if (pManager != null)
			return pManager;
		pManager = new PmInstallManager();
		return pManager;
	}
	
	private PmInstallManager (){
		// Looked up only here; if the service is not published yet, the proxy stays null for the
		// life of the singleton.
		mPmInstallService = IPmInstallService.Stub.asInterface(ServiceManager.getService("PmInstallService"));
	}

	//清空内存
	public synchronized int ClearInternalFlash (IStateObserver observer) throws RemoteException{
		if(mPmInstallService == null) {
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}

		// A null observer is only logged and is still passed to the service.
		if(observer == null){
			Log.e(TAG, "error, IStateObserver == null!");
		}
		return mPmInstallService.ClearInternalFlash(observer);
	}

	//安装APK
	public synchronized int pmInstall (String apkPath, IPmInstallObserver obser, int flag) throws RemoteException{
		if(mPmInstallService == null){
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}

		if(apkPath == null){
			return -1;
		}
		// The remote call needs the package name, so a path that cannot be parsed as an APK fails
		// here with -1 before any remote call.
		String pckName = apkInfo(apkPath);
		if(pckName == null){
			Log.e(TAG, "error, pmInstall no found packagename!");
			return -1;
		}
		return mPmInstallService.pmInstall (apkPath, obser, pckName, flag);
	}

	/**
	 * Same as the three-argument form with flag 0.
	 */
	public synchronized int pmInstall (String apkPath, IPmInstallObserver obser) throws RemoteException{
		if(mPmInstallService == null){
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}

		if(apkPath == null){
			return -1;
		}

		String pckName = apkInfo(apkPath);
		if(pckName == null){
			Log.e(TAG, "error, pmInstall no found packagename!");
			return -1;
		}
		return mPmInstallService.pmInstall (apkPath, obser, pckName, 0);
	}

	//卸载APK
	public synchronized int pmUninstall (String pckgName, IPmDeleteObserver observer) throws RemoteException{
		if(mPmInstallService == null){
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}

		return mPmInstallService.pmUninstall (pckgName, observer);
	}

	//注册服务器和应用程序回调接口
	public synchronized int registerPmServerCallback(IPmServerObserver obser) {
		if(mPmInstallService == null){
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}
		try{
			Log.e(TAG, "---registerPmServerCallback----obser = "+obser);
			Log.e(TAG, "-----------------------registerPmServerCallback---3232");
			return mPmInstallService.registerPmServerCallback(obser);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	//取消注册服务器和应用程序回调接口
	public synchronized int unregisterPmServerCallback(int moduleID) {
		if(mPmInstallService == null){
			Log.e(TAG, "error, mPmInstallService get fail!");
			return -1;
		}
		try{
			return mPmInstallService.unregisterPmServerCallback(moduleID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Reads the archive without installing it. Returns null when the path is null, mPM is unset or
	 * parsing fails; a path that is not a regular file is only logged.
	 */
	public String apkInfo(String apkPath) {
        if (apkPath == null) return null;
        String pckName = null;
        File sourceFile = new File(apkPath);
        Log.e("devuser","==========archiveFilePath"+apkPath);
        if (!sourceFile.isFile()) Log.e("devuser","--------------not file");
        if(mPM ==null) {
			  Log.e("devuser","------111-----mPM == null");
			  return null;
		}
        PackageInfo info = mPM.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        Log.e("devuser","==========pkgInfo = "+info);
        if (info != null) {
            pckName = info.applicationInfo.packageName;
        }
        return pckName;
    }

}
