package com.dravazo.manager.example;

import android.content.Context;
import android.net.IEthernetManager;

import com.dravazo.manager.Hiddevice;
import com.dravazo.manager.IDisplayService;
import com.dravazo.manager.IHardwareService;
import com.dravazo.manager.IKeyCodeService;
import com.dravazo.manager.IPingWanService;
import com.dravazo.manager.IPmInstallService;
import com.dravazo.manager.IScreenService;
import com.dravazo.manager.ISystemInfoService;
import com.dravazo.manager.IUsbDeviceService;
import com.dravazo.manager.Usbdevice;
import com.dravazo.service.DisplayService;
import com.dravazo.service.EthernetService;
import com.dravazo.service.HardwareService;
import com.dravazo.service.KeyCodeService;
import com.dravazo.service.PingWanService;
import com.dravazo.service.PmInstallService;
import com.dravazo.service.ScreenService;
import com.dravazo.service.SystemInfoService;
import com.dravazo.service.UsbDeviceService;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.Arrays;
import java.util.Collections;

/**
 * The box's side of the example: its system services, played by the stand-ins in stubs/ with the
 * facts chosen here, made once per process and published under their names as the firmware
 * would. Robolectric empties its service registry after every test while the managers look their
 * service up once, so publish() puts the same instances back each time.
 */
public final class BoxServices {
    /**
     * Relative path, so it is resolved against the JVM's working directory; callers turn it into
     * an absolute path before handing it on.
     */
    public static final String TEST_APK = "src/test/resources/demo.apk";
    /**
     * Package name paired with TEST_APK; the example passes both to RootManager.silentInstall.
     */
    public static final String TEST_APK_PACKAGE = "com.dravazo.demo";

    /**
     * Public static finals, so a test can read a field a manager call just set on the service and
     * compare it with the call's answer.
     */
    public static final DisplayService DISPLAY = new DisplayService();
    public static final HardwareService HARDWARE = new HardwareService();
    public static final KeyCodeService KEY_CODES = new KeyCodeService();
    public static final PingWanService PING_WAN = new PingWanService();
    public static final PmInstallService PM_INSTALL = new PmInstallService();
    public static final ScreenService SCREEN = new ScreenService();
    public static final SystemInfoService SYSTEM_INFO = new SystemInfoService();
    /**
     * Two storage devices on ports "1" and "2" and one HID keyboard on port "3"; the lists are
     * handed to the service in this order.
     */
    public static final UsbDeviceService USB_DEVICES = new UsbDeviceService(
            Arrays.asList(usbDevice("/dev/block/sda1", "1", "0", "disk", "Example Disk", 16000),
                    usbDevice("/dev/block/sdb1", "2", "1", "disk", "Example Card", 8000)),
            Collections.singletonList(hidDevice("3", "0", "keyboard", "Example Keys")));
    /**
     * Constructed with no facts set, unlike HARDWARE and SYSTEM_INFO.
     */
    public static final EthernetService ETHERNET = new EthernetService();

    static {
        // Runs once when the class loads, before publish() or any field read can happen, so every
        // manager sees these facts from its first call.
        HARDWARE.dolby = true;
        HARDWARE.dtv = false;
        HARDWARE.atv = true;
        HARDWARE.hdcpKeyBurned = true;
        HARDWARE.usbSlot = 2;
        HARDWARE.hdmiSlot = 1;
        HARDWARE.avSlot = 1;
        // The CPU frequencies are held as strings, not numbers.
        HARDWARE.cpuMaxFreq = "1908000";
        HARDWARE.cpuMinFreq = "100000";
        // The L suffix keeps the shift in long arithmetic: 8L << 30 is 8589934592, while 8 << 30
        // would overflow an int, and even 2 << 30 (2147483648) would not fit one.
        HARDWARE.storageAllSize = 8L << 30;
        HARDWARE.storageAvailSize = 5L << 30;
        HARDWARE.memoryTotalSize = 2L << 30;

        SYSTEM_INFO.macInfo = "02:00:00:00:00:01";
        SYSTEM_INFO.snInfo = "SN0001";
        SYSTEM_INFO.customerSnInfo = "CSN0001";
        SYSTEM_INFO.productModel = "TV-BOX-1";
        SYSTEM_INFO.firmwareVersion = "DU.2.31.7";
        SYSTEM_INFO.hwFirmwareVersion = "HWFW-1.0";
        SYSTEM_INFO.buildIncremental = "20261212";
        SYSTEM_INFO.androidVersion = "15";
        SYSTEM_INFO.romVersion = "ROM-3.1";
        SYSTEM_INFO.screenSize = "1920x1080";
        SYSTEM_INFO.hwVersion = "HW-2";
        SYSTEM_INFO.wMacInfo = "02:00:00:00:00:02";
    }

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private BoxServices() {
    }

    /**
     * The names must match the names the managers look up; several are mixed case, so spell them
     * exactly as here.
     */
    public static void publish() {
        ShadowServiceManager.addBinderService("displayservice", IDisplayService.class, DISPLAY);
        ShadowServiceManager.addBinderService("hardwareservice", IHardwareService.class, HARDWARE);
        ShadowServiceManager.addBinderService("KeyCodeService", IKeyCodeService.class, KEY_CODES);
        ShadowServiceManager.addBinderService("pingwanservice", IPingWanService.class, PING_WAN);
        ShadowServiceManager.addBinderService("PmInstallService", IPmInstallService.class, PM_INSTALL);
        ShadowServiceManager.addBinderService("screenservice", IScreenService.class, SCREEN);
        ShadowServiceManager.addBinderService("SystemInfoService", ISystemInfoService.class, SYSTEM_INFO);
        ShadowServiceManager.addBinderService("UsbDeviceService", IUsbDeviceService.class, USB_DEVICES);
        // Ethernet is the only service registered under the platform's own service name and
        // interface rather than a library name.
        ShadowServiceManager.addBinderService(Context.ETHERNET_SERVICE, IEthernetManager.class, ETHERNET);
    }

    /**
     * Builds one storage entry; the manufacturer path is derived from the port, so port "1" gives
     * "/sys/bus/usb/devices/1-1", and ishub is always 0 here.
     */
    private static Usbdevice usbDevice(String uri, String port, String hubPort, String type,
            String name, int size) {
        Usbdevice device = new Usbdevice();
        device.usburi = uri;
        device.usbport = port;
        device.usbhubport = hubPort;
        device.usbtype = type;
        device.usbManufacturerPath = "/sys/bus/usb/devices/1-" + port;
        device.usbManufacturerName = name;
        device.usbsize = size;
        device.ishub = 0;
        return device;
    }

    /**
     * Same path rule as usbDevice (port "3" gives "/sys/bus/usb/devices/1-3"), but a HID entry has
     * no uri or size.
     */
    private static Hiddevice hidDevice(String port, String hubPort, String type, String name) {
        Hiddevice device = new Hiddevice();
        device.usbport = port;
        device.usbhubport = hubPort;
        device.usbtype = type;
        device.usbManufacturerPath = "/sys/bus/usb/devices/1-" + port;
        device.usbManufacturerName = name;
        device.ishub = 0;
        return device;
    }
}
