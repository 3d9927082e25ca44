/*
 * Keeps one DisplayManager for the process: getDisplayManager creates it on first use, and its
 * constructor builds the DisplayManagerService it stores. Each public method is synchronized on
 * that instance. It returns -1 when no service object exists; otherwise it passes its arguments
 * unchanged to the matching DisplayManagerService method and returns that result.
 */
package com.dravazo.manager;

public class DisplayManager {
	
    private final String TAG ="DisplayManager";
    private static DisplayManager dManager;
    private static DisplayManagerService dManagerService;
    
    public static DisplayManager getDisplayManager() {
     
        if(dManager != null){
        	return dManager;  
        }
       
        dManager = new DisplayManager();
        return dManager;
    }
    private DisplayManager() {
        dManagerService = new DisplayManagerService();
    }
          
    public synchronized int setProfileMode(int profileMode, IAckListener ls) {
        if (dManagerService == null) return -1;
        return dManagerService.setProfileMode(profileMode, ls);
    }
    
    public synchronized int registerDisplayServerCallback(IDisplayServerObserver obser) {
        if(dManagerService == null) return -1;
        return dManagerService.registerDisplayServerCallback(obser);       
    }

    public synchronized int unregisterDisplayServerCallback(int id) {
        if(dManagerService == null) return -1;
        return dManagerService.unregisterDisplayServerCallback(id);      
    }

    
}
