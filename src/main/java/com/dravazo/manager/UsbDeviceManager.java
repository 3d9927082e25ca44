/*
 * Gives callers one shared object that forwards USB and HID device-list queries to the binder
 * service registered as "UsbDeviceService", looked up once at construction. Both queries return
 * null when that lookup failed, and both let RemoteException reach the caller.
 */
package com.dravazo.manager;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.List;

public class UsbDeviceManager {

    private static final String TAG = "UsbDeviceManager";
    private static UsbDeviceManager usbManager;
    private IUsbDeviceService mUsbService = IUsbDeviceService.Stub
            .asInterface(ServiceManager.getService("UsbDeviceService"));

    /**
     * Broadcast action strings that receivers must match by value; the two HID names carry the
     * same disk prefix as the mount actions.
     */
    public static final String ACTION_USB_DISK_MOUNTED = "com.dravazo.usb.disk.mounted";
    public static final String ACTION_USB_DISK_UNMOUNTED = "com.dravazo.usb.disk.unmounted";
    public static final String ACTION_USB_HID_INSETED = "com.dravazo.usb.disk.inserted";
    public static final String ACTION_USB_HID_REMOVED = "com.dravazo.usb.disk.removed";

    public static UsbDeviceManager getUsbDeviceManager() {
        if (usbManager != null) {
            return usbManager;
        } else {
            usbManager = new UsbDeviceManager();
            return usbManager;
        }
    }

    private UsbDeviceManager() {
    }

    /**
     * Returns the service's list as it comes; a null result may also mean the service was missing
     * at construction.
     */
    public List<Usbdevice> getUsbDevicePool() throws RemoteException  {
        if (mUsbService == null) {
            Log.e(TAG, "error, mUsbService get fail!");
            return null;
        }

        return mUsbService.getUsbDevicePool();
    }
    
    public List<Hiddevice> getHidDevicePool() throws RemoteException  {
        if (mUsbService == null) {
            Log.e(TAG, "error, mUsbService get fail!");
            return null;
        }

        return mUsbService.getHidDevicePool();
    }
    
}
