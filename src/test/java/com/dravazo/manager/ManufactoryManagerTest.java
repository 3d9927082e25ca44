/*
 * Drives ManufactoryManager's factory mode, boot volume and tool switches in one test and checks
 * each lands where expected: the factory mode and volume in bootenv variables read through a
 * separate SystemControlManager, and the tool state in the sys.factorytest system property. No box
 * services are published here.
 */
package com.dravazo.manager;

import static org.junit.Assert.assertEquals;

import android.os.SystemProperties;

import com.droidlogic.app.SystemControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManufactoryManagerTest {
    /**
     * A separate instance with a null context, used only to read what the manager wrote.
     */
    private final SystemControlManager bootenv = new SystemControlManager(null);

    @Test
    public void factoryModeBootVolumeAndToolReachTheBootenvAndProperty() {
        ManufactoryManager manager = ManufactoryManager.getManufactoryManager();
        // "0.3" is the volume before any set.
        assertEquals("0.3", manager.getBootVolume());

        manager.openManufactoryMode();
        assertEquals("1", bootenv.getBootenv("ubootenv.var.factorymode", null));
        manager.closeManufactoryMode();
        assertEquals("0", bootenv.getBootenv("ubootenv.var.factorymode", null));

        // The new volume must come back both from the manager and from ubootenv.var.boot_vol.
        manager.setBootVolume("0.8");
        assertEquals("0.8", manager.getBootVolume());
        assertEquals("0.8", bootenv.getBootenv("ubootenv.var.boot_vol", null));

        manager.startManufactoryTool();
        assertEquals("1", SystemProperties.get("sys.factorytest"));
        manager.stopManufactoryTool();
        assertEquals("0", SystemProperties.get("sys.factorytest"));
    }
}
