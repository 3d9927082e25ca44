/*
 * A single lazily created instance that writes boot environment variables through
 * SystemControlManager and system properties through SystemProperties. It covers a factory-mode
 * flag and a boot volume in the boot environment, plus a factory-test property. Each flag is
 * written as the string "1" or "0", and getBootVolume passes "0.3" as the default for the volume.
 */
package com.dravazo.manager;

import android.os.SystemProperties;

import com.droidlogic.app.SystemControlManager;

public class ManufactoryManager{

    private static final String TAG = "ManufactoryManager";
    private static ManufactoryManager mManager;
    private SystemControlManager mSystemControlManager = null;
    
    public static ManufactoryManager getManufactoryManager() {
     
        if(mManager != null){
            return mManager;  
        }
       
        mManager = new ManufactoryManager();
        return mManager;
    }
    private ManufactoryManager() {
        // Built once here with a null argument; every method below relies on this field being set.
        mSystemControlManager = new SystemControlManager(null);
    }


     public void openManufactoryMode() {
     
         mSystemControlManager.setBootenv("ubootenv.var.factorymode", "1");
     }

     public void closeManufactoryMode() {
     
         mSystemControlManager.setBootenv("ubootenv.var.factorymode", "0");
     }

     public void setBootVolume(String vol) {
     
         // vol is stored exactly as given, with no range or format check.
         mSystemControlManager.setBootenv("ubootenv.var.boot_vol", vol);
     }

     public String getBootVolume() {
     
          return mSystemControlManager.getBootenv("ubootenv.var.boot_vol","0.3");   
     }
   
     public void startManufactoryTool() {
          
        SystemProperties.set("sys.factorytest","1");
     }

     public void stopManufactoryTool() {
          
        SystemProperties.set("sys.factorytest","0");
     }

}
