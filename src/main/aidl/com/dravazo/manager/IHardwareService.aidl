package com.dravazo.manager;

interface IHardwareService {
    boolean isHardwareDolby();
    boolean isHardwareDTV();
    boolean isHardwareATV();
    boolean isHdcpKeyBurned();
    int getProductUsbSlot();
    int getProductHdmiSlot();
    int getProductAvSlot();
    String getCpuMaxFreq();
    String getCpuMinFreq();
    long getStroageDeviceAllSize();
    long getStroageDeviceAvailSize();
    long getMemeoTotalSize();
}
