/*
 * Looks up the binder service registered as "displayservice" and forwards profile-mode and
 * observer calls to it. The constructor stores the proxy in a static field, so all instances share
 * the most recently fetched proxy. A failed lookup is only logged. Each method returns the remote
 * result, or -1 when the call fails.
 */
package com.dravazo.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class DisplayManagerService {
    private final String TAG = "DisplayManagerService";
    private static IDisplayService mDisplayService;
    public DisplayManagerService(){
        Log.i(TAG,"Start new DisplayManagerService .....");
        mDisplayService = IDisplayService.Stub.asInterface(ServiceManager.getService("displayservice"));
        if(mDisplayService == null){
            Log.e(TAG,"----------------mDisplayService = "+mDisplayService);
        }
    }
    /**
     * Unlike the two methods below, this one has no null check. With no service the call throws
     * NullPointerException, and the broad catch turns that into -1.
     */
    public synchronized int setProfileMode(int profileMode, IAckListener ls) {
        try {
            return mDisplayService.setProfileMode(profileMode, ls);
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    public synchronized int registerDisplayServerCallback(IDisplayServerObserver obser) {
        if(mDisplayService == null){
            Log.e(TAG, "error, mDisplayService get fail!");
            return -1;
        }
        try {
            return mDisplayService.registerDisplayServerCallback(obser);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }        
    }

    public synchronized int unregisterDisplayServerCallback(int id) {
        if(mDisplayService == null){
            Log.e(TAG, "error, mDisplayService get fail!");
            return -1;
        }
        try {
            return mDisplayService.unregisterDisplayServerCallback(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }        
    }
  
}
