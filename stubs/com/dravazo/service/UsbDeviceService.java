/*
 * Stand-in for the box's "UsbDeviceService" system service: answers the USB and HID device lists
 * that its creator gives it instead of scanning the ports.
 */
package com.dravazo.service;

import com.dravazo.manager.Hiddevice;
import com.dravazo.manager.IUsbDeviceService;
import com.dravazo.manager.Usbdevice;

import java.util.List;

public class UsbDeviceService extends IUsbDeviceService.Stub {
    private final List<Usbdevice> mUsbDevices;
    private final List<Hiddevice> mHidDevices;

    public UsbDeviceService(List<Usbdevice> usbDevices, List<Hiddevice> hidDevices) {
        mUsbDevices = usbDevices;
        mHidDevices = hidDevices;
    }

    @Override
    public List<Usbdevice> getUsbDevicePool() {
        return mUsbDevices;
    }

    @Override
    public List<Hiddevice> getHidDevicePool() {
        return mHidDevices;
    }
}
