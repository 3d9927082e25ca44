/*
 * Gives callers one shared object that forwards system-information queries to the binder service
 * registered as "SystemInfoService". The service is looked up once, when that object is built, and
 * the object lasts for the life of the process. A lookup that failed at that point therefore makes
 * every getter return null from then on. Each getter checks the handle and logs when the service
 * is missing; otherwise it returns the remote call's result and lets RemoteException reach the
 * caller. getSofewareInfo builds on getFirmwareVersion to turn the firmware string into a small
 * code.
 */
package com.dravazo.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class SystemInfoManager {

    private static final String TAG = "SystemInfoManager";
    private static SystemInfoManager sManager;
    /**
     * Null when no service of that name was registered at construction; each getter tests this
     * before calling.
     */
    private ISystemInfoService mSysService = ISystemInfoService.Stub
            .asInterface(ServiceManager.getService("SystemInfoService"));
    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static SystemInfoManager getSystemInfoManager() {
        if (sManager != null) {
            return sManager;
        } else {
            sManager = new SystemInfoManager();
            return sManager;
        }
    }

    private SystemInfoManager() {
    }

    /**
     * Most getters are synchronized on the instance, so calls through them run one at a time;
     * getHWFirmwareVersion and getRomVersion are not.
     */
    public synchronized String getMacInfo() throws RemoteException {
    	Log.e(TAG, "------------------111");
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }
        return mSysService.getMacInfo();
    }
    public synchronized String getSnInfo() throws RemoteException {
    	
    	
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getSnInfo();
    }
    
    public synchronized String getCustomerSnInfo() throws RemoteException{
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getCustomerSnInfo();
    }
    public synchronized String getProductModel()  throws RemoteException{

        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getProductModel();
    }
    public synchronized String getFirmwareVersion()  throws RemoteException{
    	
    	
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getFirmwareVersion();

    }    
    /**
     * Unlike most of its neighbours, this getter is not synchronized, so it may run alongside
     * them.
     */
    public String getHWFirmwareVersion() throws RemoteException{
    	if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getHWFirmwareVersion();
    }
    
    public synchronized String getBuildIncremental() throws RemoteException{

    	if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getBuildIncremental();
    }
    public synchronized String getAndroidVersion() throws RemoteException{
    	
    	 
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getAndroidVersion();
    }
    
    public String getRomVersion() throws RemoteException{
    	
    	if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getRomVersion();
    }
    
    
    public synchronized String getScreenSize() throws RemoteException{
    	
    	
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
       return mSysService.getScreenSize();
    }
    public synchronized String getHWVersion() throws RemoteException {
    	
    	
        if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
        return mSysService.getHWVersion();
    }
    public synchronized String getWMacInfo() throws RemoteException {
    	if (mSysService == null) {
            Log.e(TAG, "error, mSysService get fail!");
            return null;
        }        
    	return mSysService.getWMacInfo();
    }
    
    /**
     * Returns 1, 0 or 2 from the first and third dot-separated parts of the firmware version, and
     * -1 when there are fewer than four parts. getFirmwareVersion is also synchronized on this
     * object; Java monitors are reentrant, so the nested call does not block.
     */
    public synchronized int getSofewareInfo() throws RemoteException {
        String version = getFirmwareVersion();
        // A null version, as when the service is missing, takes the error path below.
        String[] versioninfo = version != null ? version.split("\\.") : new String[0];
        // Example: "PB.x.03.y" splits into four parts and returns 1, and "DU.x.32.y" returns 2.
        // "PB.x.05.y" or an unknown first part falls through to 0, while "PB.x.03" has only three
        // parts and returns -1.
        if (versioninfo != null && versioninfo.length > 3) {
            // PB and FF map the same way, as do DU and DF. "03" gives 1 under PB or FF only, while
            // "31" or "32" give 0 under PB or FF but 2 under DU or DF.
            if (versioninfo[0].equals("PB")) {
                if (versioninfo[2].equals("03"))
                    return 1;
                else if (versioninfo[2].equals("31")
                        || versioninfo[2].equals("32"))
                    return 0;
            } else if (versioninfo[0].equals("DU")) {
                if (versioninfo[2].equals("31") || versioninfo[2].equals("32"))
                    return 2;
            } else if (versioninfo[0].equals("FF")) {
                if (versioninfo[2].equals("03"))
                    return 1;
                else if (versioninfo[2].equals("31")
                        || versioninfo[2].equals("32"))
                    return 0;
            } else if (versioninfo[0].equals("DF")) {
                if (versioninfo[2].equals("31") || versioninfo[2].equals("32"))
                    return 2;
            }
            return 0;
        } else {
        	// Logs the raw version and the part count; a null version shows as "null" with length
        	// 0.
        	Log.e(TAG, "error, getSofewareInfo fail!, version = " + version + " , versioninfo.length = " + versioninfo.length);
        	return -1;
        }
        
    }    
       
}
