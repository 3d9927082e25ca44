package com.dravazo.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemProperties;

import com.dravazo.manager.example.BoxServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The managers that ask one of the box's services and hand its answer back. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagersTest {

    @Before
    public void publishServices() {
        BoxServices.publish();
    }

    @Test
    public void displayProfileModeAndCallbacksReachTheDisplayService() {
        DisplayManager display = DisplayManager.getDisplayManager();
        assertEquals(0, display.setProfileMode(3, null));
        assertEquals(3, BoxServices.DISPLAY.profileMode);
        int id = display.registerDisplayServerCallback(new IDisplayServerObserver.Stub() {});
        assertTrue(id > 0);
        assertEquals(0, display.unregisterDisplayServerCallback(id));
        // A second unregister of the same id finds nothing and gives -1.
        assertEquals(-1, display.unregisterDisplayServerCallback(id));
    }

    @Test
    public void hardwareFactsComeFromTheHardwareService() {
        HardwareManager hardware = HardwareManager.getHardwareManager();
        assertTrue(hardware.isHardwareDolby());
        assertFalse(hardware.isHardwareDTV());
        assertTrue(hardware.isHardwareATV());
        assertTrue(hardware.isHdcpKeyBurned());
        assertEquals(2, hardware.getProductUsbSlot());
        assertEquals(1, hardware.getProductHdmiSlot());
        assertEquals(1, hardware.getProductAvSlot());
        assertEquals("1908000", hardware.getCpuMaxFreq());
        assertEquals("100000", hardware.getCpuMinFreq());
        // 8L << 30 is 8 × 1073741824 bytes; the long shift is needed because 8 << 30 as an int
        // would overflow past 2^31.
        assertEquals(8L << 30, hardware.getStroageDeviceAllSize());
        assertEquals(5L << 30, hardware.getStroageDeviceAvailSize());
        assertEquals(2L << 30, hardware.getMemeoTotalSize());
    }

    @Test
    public void pmInstallReadsThePackageFromTheApkThenUninstallsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PmInstallManager pm = PmInstallManager.getPmInstallManager(context);
        String apk = new File(BoxServices.TEST_APK).getAbsolutePath();
        assertEquals(PmInstallManager.PM_INSTALL_SUCCEEDED, pm.pmInstall(apk, null));
        assertEquals(PmInstallManager.PM_DELETE_SUCCEEDED, pm.pmUninstall(BoxServices.TEST_APK_PACKAGE, null));
        assertEquals(PmInstallManager.PM_DELETE_FAILD, pm.pmUninstall(BoxServices.TEST_APK_PACKAGE, null));
        assertEquals(StateInfo.PMINSTALL_MANAGER_CLEAR_INTERNAL_FLASH_OK, pm.ClearInternalFlash(null));
        int id = pm.registerPmServerCallback(new IPmServerObserver.Stub() {});
        assertEquals(0, pm.unregisterPmServerCallback(id));
    }

    @Test
    public void pmInstallOfAFileThatIsNoApkNeverReachesTheService() throws Exception {
        PmInstallManager pm = PmInstallManager.getPmInstallManager(RuntimeEnvironment.getApplication());
        // The file has an .apk name but plain-text contents, so only a check of its contents can
        // reject it.
        File notApk = File.createTempFile("not", ".apk");
        notApk.deleteOnExit();
        Files.write(notApk.toPath(), "plain text".getBytes());
        // The service answers PM_INSTALL_FAILD, never -1, for any path it is given.
        assertEquals(-1, pm.pmInstall(notApk.getPath(), null, 0));
        // A null path is refused with -1 as well.
        assertEquals(-1, pm.pmInstall(null, null));
    }

    @Test
    public void screenLastFrameSetsThePropertyAndHomeShieldReachesTheScreenService() {
        ScreenManager screen = ScreenManager.getScreenManager();
        // Mode 1 sets media.amplayer.displast_frame to true and mode 2 sets it to false; a null
        // player gives -2.
        assertEquals(0, screen.setLastFrameMode(new MediaPlayer(), 1));
        assertEquals("true", SystemProperties.get("media.amplayer.displast_frame"));
        assertEquals(0, screen.setLastFrameMode(new MediaPlayer(), 2));
        assertEquals("false", SystemProperties.get("media.amplayer.displast_frame"));
        assertEquals(-2, screen.setLastFrameMode(null, 1));
        assertEquals(0, screen.setHomeShield(1));
        assertEquals(1, BoxServices.SCREEN.homeShield);
        assertEquals(0, screen.registerScreenServerCallback(new IScreenServerObserver.Stub() {}));
    }

    @Test
    public void systemInfoStringsComeFromTheSystemInfoService() throws Exception {
        SystemInfoManager info = SystemInfoManager.getSystemInfoManager();
        assertEquals("02:00:00:00:00:01", info.getMacInfo());
        assertEquals("SN0001", info.getSnInfo());
        assertEquals("TV-BOX-1", info.getProductModel());
        assertEquals("DU.2.31.7", info.getFirmwareVersion());
        assertEquals("ROM-3.1", info.getRomVersion());
        assertEquals("02:00:00:00:00:02", info.getWMacInfo());
        assertEquals(2, info.getSofewareInfo());
    }

    @Test
    public void softwareCodeFollowsThePrefixAndThirdField() throws Exception {
        SystemInfoManager info = SystemInfoManager.getSystemInfoManager();
        // Each row pairs a firmware version with its expected code. PB or FF with a third field of
        // 03 gives 1, and DU or DF with 31 or 32 gives 2. Other combinations, such as PB.1.31.9 or
        // XX.1.31.9, give 0. A version of three fields such as DU.1.31, or null, gives -1.
        String[][] cases = {
            {"PB.1.03.9", "1"}, {"PB.1.31.9", "0"}, {"PB.1.32.9", "0"}, {"PB.1.05.9", "0"},
            {"FF.1.03.9", "1"}, {"FF.1.32.9", "0"},
            {"DU.1.31.9", "2"}, {"DF.1.32.9", "2"}, {"DU.1.03.9", "0"},
            {"XX.1.31.9", "0"}, {"DU.1.31", "-1"}, {null, "-1"},
        };
        String version = BoxServices.SYSTEM_INFO.firmwareVersion;
        try {
            for (String[] c : cases) {
                BoxServices.SYSTEM_INFO.firmwareVersion = c[0];
                assertEquals(c[0], Integer.parseInt(c[1]), info.getSofewareInfo());
            }
        } finally {
            // Restores the published version even if a row fails.
            BoxServices.SYSTEM_INFO.firmwareVersion = version;
        }
    }

    @Test
    public void usbAndHidPoolsComeFromTheUsbDeviceService() throws Exception {
        UsbDeviceManager usb = UsbDeviceManager.getUsbDeviceManager();
        List<Usbdevice> devices = usb.getUsbDevicePool();
        assertEquals(2, devices.size());
        assertEquals("/dev/block/sdb1", devices.get(1).usburi);
        assertEquals("keyboard", usb.getHidDevicePool().get(0).usbtype);
    }

    @Test
    public void devicesComeBackFieldForFieldFromAParcel() throws Exception {
        // Every field of the box's devices holds a value of its own, so a field read into
        // another's place, or not read, writes other bytes the second time.
        UsbDeviceManager usb = UsbDeviceManager.getUsbDeviceManager();
        for (Usbdevice device : usb.getUsbDevicePool()) {
            assertParcelRoundTrip(device, Usbdevice.CREATOR);
        }
        for (Hiddevice device : usb.getHidDevicePool()) {
            assertParcelRoundTrip(device, Hiddevice.CREATOR);
        }
    }

    /**
     * Writes the device, reads a copy back through the creator, writes the copy to a second parcel
     * and compares the raw bytes. Equal bytes show that createFromParcel reads the fields in the
     * order that writeToParcel writes them.
     */
    private static <T extends Parcelable> void assertParcelRoundTrip(T device, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would begin reading at the end of the
        // written data.
        parcel.setDataPosition(0);
        Parcel again = Parcel.obtain();
        creator.createFromParcel(parcel).writeToParcel(again, 0);
        assertArrayEquals(parcel.marshall(), again.marshall());
    }
}
