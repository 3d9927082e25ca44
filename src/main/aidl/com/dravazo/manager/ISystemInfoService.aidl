package com.dravazo.manager;

interface ISystemInfoService {
    String getMacInfo();
    String getSnInfo();
    String getCustomerSnInfo();
    String getProductModel();
    String getFirmwareVersion();
    String getHWFirmwareVersion();
    String getBuildIncremental();
    String getAndroidVersion();
    String getRomVersion();
    String getScreenSize();
    String getHWVersion();
    String getWMacInfo();
}
