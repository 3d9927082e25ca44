/*
 * Stand-in for the box's "hardwareservice" system service: answers the hardware facts that its
 * creator sets instead of reading the board.
 */
package com.dravazo.service;

import com.dravazo.manager.IHardwareService;

public class HardwareService extends IHardwareService.Stub {
    public boolean dolby, dtv, atv, hdcpKeyBurned;
    public int usbSlot, hdmiSlot, avSlot;
    public String cpuMaxFreq, cpuMinFreq;
    public long storageAllSize, storageAvailSize, memoryTotalSize;

    @Override
    public boolean isHardwareDolby() {
        return dolby;
    }

    @Override
    public boolean isHardwareDTV() {
        return dtv;
    }

    @Override
    public boolean isHardwareATV() {
        return atv;
    }

    @Override
    public boolean isHdcpKeyBurned() {
        return hdcpKeyBurned;
    }

    @Override
    public int getProductUsbSlot() {
        return usbSlot;
    }

    @Override
    public int getProductHdmiSlot() {
        return hdmiSlot;
    }

    @Override
    public int getProductAvSlot() {
        return avSlot;
    }

    @Override
    public String getCpuMaxFreq() {
        return cpuMaxFreq;
    }

    @Override
    public String getCpuMinFreq() {
        return cpuMinFreq;
    }

    @Override
    public long getStroageDeviceAllSize() {
        return storageAllSize;
    }

    @Override
    public long getStroageDeviceAvailSize() {
        return storageAvailSize;
    }

    @Override
    public long getMemeoTotalSize() {
        return memoryTotalSize;
    }
}
