package com.dravazo.manager;

/**
 * Entry point over HardwareManagerService. Without a service object, boolean queries return false,
 * counts and sizes return -1, and CPU frequencies return null.
 */
public class HardwareManager {
	
    private final String TAG ="HardwareManager";
    private static HardwareManager hManager;
    private static HardwareManagerService hManagerService;

    
    /**
     * Creates one instance lazily on the first call and returns that same instance afterwards.
     */
    public static HardwareManager getHardwareManager() {
     
        if(hManager != null){
        	return hManager;  
        }
       
        hManager = new HardwareManager();
        return hManager;
    }
    private HardwareManager() {
        // hManagerService is static, so each new instance replaces the service that all callers
        // share.
        hManagerService = new HardwareManagerService();
    }
    
    /**
     * return: true is Dolby, false is unDolby;
     */
    public synchronized boolean isHardwareDolby() {
        if(hManagerService == null) return false;
        return hManagerService.isHardwareDolby();
    }

    /**
     * return: true is Dtv, false is unDtv;
     */
    public synchronized boolean isHardwareDTV() {
        if(hManagerService == null) return false;
        return hManagerService.isHardwareDTV();
    }
    
    /**
     * return: true is ATV, false is unATV;
     */
    public synchronized boolean isHardwareATV() {
        if(hManagerService == null) return false;
        return hManagerService.isHardwareATV();
    }
  
    /**
     * return: true burned, false unburned;
     */
    public synchronized boolean isHdcpKeyBurned() {
        // false covers both an unburned key and a missing service. Callers cannot tell the two
        // apart.
        if(hManagerService == null) return false;
        return hManagerService.isHdcpKeyBurned();
    }
    
    /**
     * return: usb slot number;
     */
    public synchronized int getProductUsbSlot() {
        // The -1 fallback cannot be told apart from a -1 returned by the service itself.
        if(hManagerService == null) return -1;
        return hManagerService.getProductUsbSlot();
    }
    
    /**
     * return: Hdmi slot number;
     */
    public synchronized int getProductHdmiSlot() {
        if(hManagerService == null) return -1;
        return hManagerService.getProductHdmiSlot();
    }
    
    /**
     * return: Av slot number;
     */
    public synchronized int getProductAvSlot() {
        if(hManagerService == null) return -1;
        return hManagerService.getProductAvSlot();
    }
    
    
    /**
     * return: cpu max freq;
     */
    public synchronized String getCpuMaxFreq()  {
        // null here means the frequency could not be read.
        if(hManagerService == null) return null;
        return hManagerService.getCpuMaxFreq();
    }
    
    /**
     * return: cpu min freq;
     */
    public synchronized String getCpuMinFreq()  {
        if(hManagerService == null) return null;
        return hManagerService.getCpuMinFreq();
    }
    
    /**
     * return: get device all size;
     */
    public synchronized long getStroageDeviceAllSize() {
        // Sizes use -1 as the failure value, so a valid size is never negative.
        if(hManagerService == null) return -1;
        return hManagerService.getStroageDeviceAllSize();
    }
    
    /**
     * return: get device avail size;
     */
    public synchronized long getStroageDeviceAvailSize() {
        if(hManagerService == null) return -1;
        return hManagerService.getStroageDeviceAvailSize();
    }
    
    /**
     * return: get memeo total size;
     */
    public synchronized long getMemeoTotalSize() {
        if(hManagerService == null) return -1;
        return hManagerService.getMemeoTotalSize();
    }
                   
}
