/*
 * Runs as a single Robolectric test that publishes the box's services and then drives each manager
 * in turn, printing what every call returns to standard output instead of asserting. Where a call
 * has a side effect, the next print reads it back from where it lands: a field on a published
 * service, a bootenv variable read through a separate SystemControlManager, a system property, or
 * file attributes on disk. Event managers are checked through listeners and latches, and the
 * ethernet step first stages a connected ethernet network in Robolectric's ConnectivityManager
 * shadow so the manager has something to report.
 */
package com.dravazo.manager.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.RouteInfo;
import android.os.SystemProperties;

import com.dravazo.manager.DisplayManager;
import com.dravazo.manager.EthManager;
import com.dravazo.manager.HardwareManager;
import com.dravazo.manager.Hiddevice;
import com.dravazo.manager.IDisplayServerObserver;
import com.dravazo.manager.IPmServerObserver;
import com.dravazo.manager.IScreenServerObserver;
import com.dravazo.manager.KeyCodeListener;
import com.dravazo.manager.KeyCodeManager;
import com.dravazo.manager.ManufactoryManager;
import com.dravazo.manager.PingListener;
import com.dravazo.manager.PingManager;
import com.dravazo.manager.PmInstallManager;
import com.dravazo.manager.RootManager;
import com.dravazo.manager.ScreenManager;
import com.dravazo.manager.SoundEffectManager;
import com.dravazo.manager.SystemInfoManager;
import com.dravazo.manager.UsbDeviceManager;
import com.dravazo.manager.Usbdevice;
import com.droidlogic.app.SystemControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The library's example: the box publishes its services, then an app uses each manager and
 * prints what comes back. Run it with the README's example command (stubs/device gives it the
 * native library, pm and the audio driver's nodes).
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerExample {

    /**
     * One test method, so every step shares a single Robolectric environment and a single
     * publish().
     */
    @Test
    public void run() throws Exception {
        // Must run before the first manager call.
        BoxServices.publish();
        // Only the package, ethernet and sound managers take this context; the rest use static
        // getters.
        Context context = RuntimeEnvironment.getApplication();
        display();
        hardware();
        keyCodes();
        manufactory();
        ping();
        pmInstall(context);
        screen();
        systemInfo();
        usbDevices();
        ethernet(context);
        root();
        soundEffects(context);
    }

    private static void display() {
        DisplayManager display = DisplayManager.getDisplayManager();
        System.out.println("DisplayManager: setProfileMode(2) = " + display.setProfileMode(2, null)
                + ", mode the display service holds = " + BoxServices.DISPLAY.profileMode);
        // The empty Stub overrides nothing; only its identity matters, and the id returned here is
        // the one handed back to unregister.
        int id = display.registerDisplayServerCallback(new IDisplayServerObserver.Stub() {});
        System.out.println("DisplayManager: registerDisplayServerCallback = " + id
                + ", unregisterDisplayServerCallback = " + display.unregisterDisplayServerCallback(id));
    }

    private static void hardware() {
        HardwareManager hardware = HardwareManager.getHardwareManager();
        // With the facts set in BoxServices the service holds Dolby true, DTV false, ATV true and
        // HDCP key burned true.
        System.out.println("HardwareManager: Dolby " + hardware.isHardwareDolby()
                + ", DTV " + hardware.isHardwareDTV() + ", ATV " + hardware.isHardwareATV()
                + ", HDCP key burned " + hardware.isHdcpKeyBurned());
        // Printed as min..max; the service holds 100000 and 1908000.
        System.out.println("HardwareManager: slots USB " + hardware.getProductUsbSlot()
                + ", HDMI " + hardware.getProductHdmiSlot() + ", AV " + hardware.getProductAvSlot()
                + "; CPU " + hardware.getCpuMinFreq() + ".." + hardware.getCpuMaxFreq());
        // The service holds 5368709120 bytes free of 8589934592 and 2147483648 bytes of memory.
        System.out.println("HardwareManager: storage " + hardware.getStroageDeviceAvailSize()
                + " of " + hardware.getStroageDeviceAllSize() + " bytes free, memory "
                + hardware.getMemeoTotalSize() + " bytes");
    }

    private static void keyCodes() throws InterruptedException {
        // Count 2 matches the two codes sent below; the listener may be called on another thread,
        // so the method waits on the latch instead of printing right after sending.
        CountDownLatch received = new CountDownLatch(2);
        KeyCodeListener listener = keyCode -> {
            System.out.println("KeyCodeManager: listener received " + keyCode);
            received.countDown();
        };
        System.out.println("KeyCodeManager: regCallBackListener = "
                + KeyCodeManager.regCallBackListener(listener));
        KeyCodeManager.sendKeyCodeDown(KeyCodeManager.KEYCODE_TV_RED);
        KeyCodeManager.sendKeyCodeDown(KeyCodeManager.KEYCODE_TV_BLUE);
        // The string is built left to right, so await runs before unregCallBackListener and the
        // listener stays registered until both codes arrive or five seconds pass.
        System.out.println("KeyCodeManager: both codes arrived = " + received.await(5, TimeUnit.SECONDS)
                + ", unregCallBackListener = " + KeyCodeManager.unregCallBackListener(listener));
    }

    private static void manufactory() {
        ManufactoryManager manufactory = ManufactoryManager.getManufactoryManager();
        // A separate SystemControlManager with a null context, used only to read back the bootenv
        // variables the manager writes.
        SystemControlManager bootenv = new SystemControlManager(null);
        // The manager test expects "0.3" here, the value before any set.
        System.out.println("ManufactoryManager: boot volume before any set = " + manufactory.getBootVolume());
        // Factory mode shows in ubootenv.var.factorymode, which the test expects as "1" after open
        // and "0" after close.
        manufactory.openManufactoryMode();
        System.out.println("ManufactoryManager: opened, ubootenv.var.factorymode = "
                + bootenv.getBootenv("ubootenv.var.factorymode", null));
        manufactory.closeManufactoryMode();
        System.out.println("ManufactoryManager: closed, ubootenv.var.factorymode = "
                + bootenv.getBootenv("ubootenv.var.factorymode", null));
        // The volume is passed as a string and lands in ubootenv.var.boot_vol as well as coming
        // back from getBootVolume.
        manufactory.setBootVolume("0.6");
        System.out.println("ManufactoryManager: boot volume = " + manufactory.getBootVolume()
                + ", ubootenv.var.boot_vol = " + bootenv.getBootenv("ubootenv.var.boot_vol", null));
        // Starting and stopping the tool shows in the sys.factorytest property, which the test
        // expects as "1" and then "0".
        manufactory.startManufactoryTool();
        System.out.println("ManufactoryManager: tool started, sys.factorytest = "
                + SystemProperties.get("sys.factorytest"));
        manufactory.stopManufactoryTool();
        System.out.println("ManufactoryManager: tool stopped, sys.factorytest = "
                + SystemProperties.get("sys.factorytest"));
    }

    private static void ping() throws InterruptedException {
        // Same latch pattern as keyCodes, with the two statuses 1 and 0.
        CountDownLatch received = new CountDownLatch(2);
        PingListener listener = status -> {
            System.out.println("PingManager: listener received status " + status);
            received.countDown();
        };
        System.out.println("PingManager: regCallBackListener = " + PingManager.regCallBackListener(listener));
        PingManager.sendPingStatus(1);
        PingManager.sendPingStatus(0);
        // getPingStatus is read after await, so it reflects the last status sent, 0 here.
        System.out.println("PingManager: both statuses arrived = " + received.await(5, TimeUnit.SECONDS)
                + ", getPingStatus = " + PingManager.getPingStatus()
                + ", unregCallBackListener = " + PingManager.unregCallBackListener(listener));
    }

    private static void pmInstall(Context context) throws Exception {
        PmInstallManager pm = PmInstallManager.getPmInstallManager(context);
        // getAbsolutePath resolves the relative TEST_APK against the working directory, and the
        // same path feeds apkInfo and pmInstall.
        String apk = new File(BoxServices.TEST_APK).getAbsolutePath();
        // The package name read from the apk is reused for both uninstall calls below.
        String pckName = pm.apkInfo(apk);
        System.out.println("PmInstallManager: " + apk + " holds package " + pckName);
        // Printed in hex beside PM_INSTALL_SUCCEEDED so the two codes can be compared by eye.
        System.out.println("PmInstallManager: pmInstall = 0x" + Integer.toHexString(pm.pmInstall(apk, null))
                + " (PM_INSTALL_SUCCEEDED is 0x" + Integer.toHexString(PmInstallManager.PM_INSTALL_SUCCEEDED) + ")");
        // The second uninstall targets a package the first call already removed, so its code can
        // differ from the first.
        System.out.println("PmInstallManager: pmUninstall(" + pckName + ") = 0x"
                + Integer.toHexString(pm.pmUninstall(pckName, null)) + ", again = 0x"
                + Integer.toHexString(pm.pmUninstall(pckName, null)));
        System.out.println("PmInstallManager: ClearInternalFlash = " + pm.ClearInternalFlash(null));
        int id = pm.registerPmServerCallback(new IPmServerObserver.Stub() {});
        System.out.println("PmInstallManager: registerPmServerCallback = " + id
                + ", unregisterPmServerCallback = " + pm.unregisterPmServerCallback(id));
    }

    private static void screen() {
        ScreenManager screen = ScreenManager.getScreenManager();
        MediaPlayer player = new MediaPlayer();
        // Each call is followed by a read of media.amplayer.displast_frame, the property the on
        // and off settings show up in.
        System.out.println("ScreenManager: setLastFrameMode(on) = " + screen.setLastFrameMode(player, 1)
                + ", media.amplayer.displast_frame = " + SystemProperties.get("media.amplayer.displast_frame"));
        System.out.println("ScreenManager: setLastFrameMode(off) = " + screen.setLastFrameMode(player, 0)
                + ", media.amplayer.displast_frame = " + SystemProperties.get("media.amplayer.displast_frame"));
        System.out.println("ScreenManager: setHomeShield(1) = " + screen.setHomeShield(1)
                + ", home shield the screen service holds = " + BoxServices.SCREEN.homeShield);
        int id = screen.registerScreenServerCallback(new IScreenServerObserver.Stub() {});
        System.out.println("ScreenManager: registerScreenServerCallback = " + id
                + ", unregisterScreenServerCallback(1) = " + screen.unregisterScreenServerCallback(1));
    }

    private static void systemInfo() throws Exception {
        SystemInfoManager info = SystemInfoManager.getSystemInfoManager();
        // Every value here comes from the SYSTEM_INFO facts set in BoxServices.
        System.out.println("SystemInfoManager: MAC " + info.getMacInfo() + ", WLAN MAC " + info.getWMacInfo()
                + ", SN " + info.getSnInfo() + ", customer SN " + info.getCustomerSnInfo()
                + ", model " + info.getProductModel() + ", screen " + info.getScreenSize());
        System.out.println("SystemInfoManager: firmware " + info.getFirmwareVersion()
                + ", HW firmware " + info.getHWFirmwareVersion() + ", HW " + info.getHWVersion()
                + ", build " + info.getBuildIncremental() + ", Android " + info.getAndroidVersion()
                + ", ROM " + info.getRomVersion());
        System.out.println("SystemInfoManager: getSofewareInfo = " + info.getSofewareInfo());
    }

    private static void usbDevices() throws Exception {
        UsbDeviceManager usb = UsbDeviceManager.getUsbDeviceManager();
        // Yields the two storage devices and then the keyboard built in BoxServices.
        for (Usbdevice device : usb.getUsbDevicePool()) {
            System.out.println("UsbDeviceManager: USB " + device.usburi + " on port " + device.usbport
                    + ", " + device.usbManufacturerName + ", " + device.usbsize);
        }
        for (Hiddevice device : usb.getHidDevicePool()) {
            System.out.println("UsbDeviceManager: HID " + device.usbtype + " on port " + device.usbport
                    + ", " + device.usbManufacturerName);
        }
    }

    private static void ethernet(Context context) throws Exception {
        EthManager eth = EthManager.getEthManager(context);
        // State is printed before and after enabling, so the change is visible.
        System.out.println("EthManager: state " + eth.getEthState());
        eth.setEthEnabled(true);
        System.out.println("EthManager: setEthEnabled(true), state " + eth.getEthState());

        // The network the box's connectivity service would report for the ethernet port.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(100);
        // Stages a network as connected, but EthManagerTest shows that getDhcpInfo picks the
        // network by its ethernet transport capability, set below, not by this NetworkInfo type.
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkCapabilities(network, new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build());
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress("192.0.2.10/24"));
        lp.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName("192.0.2.1")));
        lp.setDnsServers(Arrays.asList(InetAddress.getByName("192.0.2.53"), InetAddress.getByName("192.0.2.54")));
        lp.setDhcpServerAddress((Inet4Address) InetAddress.getByName("192.0.2.2"));
        shadowOf(cm).setLinkProperties(network, lp);

        // getDhcpInfo answers null when no network carries the ethernet transport; here one was
        // just staged.
        DhcpInfo dhcp = eth.getDhcpInfo();
        System.out.println("EthManager: DHCP ip " + address(dhcp.ipAddress) + ", netmask " + address(dhcp.netmask)
                + ", gateway " + address(dhcp.gateway) + ", dns " + address(dhcp.dns1) + " "
                + address(dhcp.dns2) + ", server " + address(dhcp.serverAddress));
    }

    /**
     * DhcpInfo packs each IPv4 address into an int with its first octet in the lowest byte;
     * NetworkUtils.intToInetAddress unpacks it in that order and getHostAddress prints it dotted.
     */
    private static String address(int value) {
        return NetworkUtils.intToInetAddress(value).getHostAddress();
    }

    private static void root() throws Exception {
        // The result is dropped; every RootManager call below is static.
        RootManager.getRootManager();
        // A fresh temp directory, so chmod, chown and rmTool act only on a file made for this run.
        Path dir = Files.createTempDirectory("root-example");
        Path file = Files.createFile(dir.resolve("file"));
        // 0600 is an octal literal (384 decimal), owner read and write only, which
        // PosixFilePermissions prints as "rw-------" if it took effect.
        System.out.println("RootManager: chmod(0600) = " + RootManager.chmod(file.toString(), 0600)
                + ", mode " + PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
        // The uid is read with NOFOLLOW_LINKS, so it is the file's own owner.
        System.out.println("RootManager: chown(1000, 1000) = " + RootManager.chown(file.toString(), 1000, 1000)
                + ", owner uid " + Files.getAttribute(file, "unix:uid", LinkOption.NOFOLLOW_LINKS));
        // Files.exists runs after rmTool, so it shows whether the folder was removed.
        System.out.println("RootManager: rmTool(folder) = " + RootManager.rmTool(dir.toString())
                + ", folder still there " + Files.exists(dir));
        System.out.println("RootManager: ping(1, 1, 1, 127.0.0.1) = " + RootManager.ping(1, 1, 1, "127.0.0.1"));
        System.out.println("RootManager: getPrintkLevel = " + RootManager.getPrintkLevel());
        System.out.println("RootManager: silentInstall(demo.apk) = " + RootManager.silentInstall(
                new File(BoxServices.TEST_APK).getAbsolutePath(), BoxServices.TEST_APK_PACKAGE));
    }

    private static void soundEffects(Context context) {
        // Enables and the profile mode are passed as booleans and constants, while every level is
        // a string.
        SoundEffectManager sound = SoundEffectManager.getInstance(context);
        sound.setMaxxBassEnable(true);
        sound.setMaxxBassIntensity("60");
        sound.setMaxxTrebleEnable(true);
        sound.setMaxxTrebleIntensity("40");
        sound.setMaxx3DEnable(false);
        sound.setMaxx3DSpan("25");
        sound.setMaxxDialogEnable(true);
        sound.setMaxxDialogCenter("70");
        sound.setMaxxVolumeEnable(true);
        sound.setMaxxVolumeGain("12");
        sound.setMaxxProfilesMode(SoundEffectManager.PROFILES_MOVIE_MODE);
        // One EQ band is filled in and saved as a single object, then read back further down with
        // getMaxxEQConfig.
        SoundEffectManager.MaxxEQConfig band = new SoundEffectManager.MaxxEQConfig();
        band.setMaxxEQChannel(SoundEffectManager.MaxxEQConfig.MAXX_EQ_CHANNEL_3);
        band.setMaxxEQFilterType("4");
        band.setMaxxEQFreq("1000");
        band.setMaxxEQQpoint("400");
        band.setMaxxEQGain("6");
        sound.saveMaxxEQConifg(band);

        System.out.println();
        System.out.println("SoundEffectManager: bass " + sound.getMaxxBassEnable() + " intensity "
                + sound.getMaxxBassIntensity() + ", treble " + sound.getMaxxTrebleEnable() + " intensity "
                + sound.getMaxxTrebleIntensity() + ", 3D " + sound.getMaxx3DEnable() + " span "
                + sound.getMaxx3DSpan());
        // The no-argument setMaxxProfilesMode() supplies the profile mode printed here.
        System.out.println("SoundEffectManager: dialog " + sound.getMaxxDialogEnable() + " center "
                + sound.getMaxxDialogCenter() + ", volume " + sound.getMaxxVolumeEnable() + " gain "
                + sound.getMaxxVolumeGain() + ", profile mode " + sound.setMaxxProfilesMode());
        // The band read back can be checked field by field against the channel 3 band saved above.
        SoundEffectManager.MaxxEQConfig read = sound.getMaxxEQConfig();
        System.out.println("SoundEffectManager: EQ band channel " + read.getMaxxEQChannel() + ", filter "
                + read.getMaxxEQFilterType() + ", freq " + read.getMaxxEQFreq() + ", q "
                + read.getMaxxEQQpoint() + ", gain " + read.getMaxxEQGain());
    }
}
