/*
 * Stand-in for the box's "SystemInfoService" system service: answers the system info strings
 * that its creator sets instead of reading the firmware.
 */
package com.dravazo.service;

import com.dravazo.manager.ISystemInfoService;

public class SystemInfoService extends ISystemInfoService.Stub {
    public String macInfo, snInfo, customerSnInfo, productModel, firmwareVersion,
            hwFirmwareVersion, buildIncremental, androidVersion, romVersion, screenSize,
            hwVersion, wMacInfo;

    @Override
    public String getMacInfo() {
        return macInfo;
    }

    @Override
    public String getSnInfo() {
        return snInfo;
    }

    @Override
    public String getCustomerSnInfo() {
        return customerSnInfo;
    }

    @Override
    public String getProductModel() {
        return productModel;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getHWFirmwareVersion() {
        return hwFirmwareVersion;
    }

    @Override
    public String getBuildIncremental() {
        return buildIncremental;
    }

    @Override
    public String getAndroidVersion() {
        return androidVersion;
    }

    @Override
    public String getRomVersion() {
        return romVersion;
    }

    @Override
    public String getScreenSize() {
        return screenSize;
    }

    @Override
    public String getHWVersion() {
        return hwVersion;
    }

    @Override
    public String getWMacInfo() {
        return wMacInfo;
    }
}
