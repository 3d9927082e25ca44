/*
 * Looks up the binder service registered as "hardwareservice" and passes on its hardware queries:
 * boolean feature flags, the HDCP key status, port counts, CPU frequency strings, and storage and
 * memory sizes. The constructor stores the proxy in a static field shared by every instance and
 * only logs when the lookup fails. Each method is synchronized and calls the remote method. Any
 * exception, including the NullPointerException raised when the service was never found, becomes a
 * fallback value: false for flags, -1 for counts and sizes, and null for strings.
 */
package com.dravazo.manager;

import android.os.ServiceManager;
import android.util.Log;

public class HardwareManagerService {
    private final String TAG = "HardwareManagerService";
    private static IHardwareService mHardwareService;
    public HardwareManagerService(){
        Log.i(TAG,"Start new HardwareManagerService .....");
        mHardwareService = IHardwareService.Stub.asInterface(ServiceManager.getService("hardwareservice"));
        if(mHardwareService == null){
            Log.e(TAG,"----------------mHardwareService = "+mHardwareService);
        }
    }
    /**
     * return: true is dolby, false is unDolby
     */
    public synchronized boolean isHardwareDolby() {
        try {
            // A false result here cannot be told apart from a failed call, because the exception
            // is only printed.
            return mHardwareService.isHardwareDolby();
        } catch (Exception e) {
                e.printStackTrace();
            return false;
        }
    }
    /**
     * return: true is Dtv, false is unDtv
     */
    public synchronized boolean isHardwareDTV() {
        try {
            return mHardwareService.isHardwareDTV();
        } catch (Exception e) {
                e.printStackTrace();
            return false;
        }
    }
    
    /**
     * return: true is ATV, false is unATV
     */
    public synchronized boolean isHardwareATV() {
        try {
            return mHardwareService.isHardwareATV();
        } catch (Exception e) {
                e.printStackTrace();
            return false;
        }
    }
    
    /**
     * return: true burned, false unburned
     */
    public synchronized boolean isHdcpKeyBurned() {
        try {
            return mHardwareService.isHdcpKeyBurned();
        } catch (Exception e) {
                e.printStackTrace();
            return false;
        }
    }
    
    /**
     * return: usb slot number
     */
    public synchronized int getProductUsbSlot() {
        try {
            // -1 means the call failed, so callers should treat a negative count as unknown rather
            // than as zero ports.
            return mHardwareService.getProductUsbSlot();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * return: Hdmi slot number
     */
    public synchronized int getProductHdmiSlot() {
        try {
            return mHardwareService.getProductHdmiSlot();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * return: Av slot number
     */
    public synchronized int getProductAvSlot() {
        try {
            return mHardwareService.getProductAvSlot();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * return: cpu max freq
     */
    public synchronized String getCpuMaxFreq()  {
        try {
            // The frequency comes back as the service's own string, with no parsing; null means
            // the call failed.
            return mHardwareService.getCpuMaxFreq();
        } catch (Exception e) {
                e.printStackTrace();
            return null;
        }
    }
    
    /**
     * return: cpu min freq
     */
    public synchronized String getCpuMinFreq()  {
        try {
            return mHardwareService.getCpuMinFreq();
        } catch (Exception e) {
                e.printStackTrace();
            return null;
        }
    }
    
    /**
     * return: get device all size
     */
    public synchronized long getStroageDeviceAllSize() {
        try {
            // Sizes are returned as long, and -1 signals failure, so check for it before doing
            // arithmetic with a size.
            return mHardwareService.getStroageDeviceAllSize();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * return: get device avail size
     */
    public synchronized long getStroageDeviceAvailSize() {
        try {
            return mHardwareService.getStroageDeviceAvailSize();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * return: get memeo total size
     */
    public synchronized long getMemeoTotalSize() {
        try {
            return mHardwareService.getMemeoTotalSize();
        } catch (Exception e) {
                e.printStackTrace();
            return -1;
        }
    }
    
}
