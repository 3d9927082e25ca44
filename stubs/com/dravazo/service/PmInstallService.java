/*
 * Stand-in for the box's "PmInstallService" system service: an APK path that is a file installs
 * its package, which can then be uninstalled once; nothing is written to the system.
 */
package com.dravazo.service;

import com.dravazo.manager.IPmDeleteObserver;
import com.dravazo.manager.IPmInstallObserver;
import com.dravazo.manager.IPmInstallService;
import com.dravazo.manager.IPmServerObserver;
import com.dravazo.manager.IStateObserver;
import com.dravazo.manager.PmInstallManager;
import com.dravazo.manager.StateInfo;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PmInstallService extends IPmInstallService.Stub {
    private final Callbacks<IPmServerObserver> mObservers = new Callbacks<>();
    private final Set<String> mInstalled = ConcurrentHashMap.newKeySet();

    @Override
    public int ClearInternalFlash(IStateObserver observer) {
        return StateInfo.PMINSTALL_MANAGER_CLEAR_INTERNAL_FLASH_OK;
    }

    @Override
    public int pmInstall(String apkPath, IPmInstallObserver obser, String pckName, int flag) {
        if (!new File(apkPath).isFile()) {
            return PmInstallManager.PM_INSTALL_FAILD;
        }
        mInstalled.add(pckName);
        return PmInstallManager.PM_INSTALL_SUCCEEDED;
    }

    @Override
    public int pmUninstall(String pckgName, IPmDeleteObserver observer) {
        return mInstalled.remove(pckgName) ? PmInstallManager.PM_DELETE_SUCCEEDED
                : PmInstallManager.PM_DELETE_FAILD;
    }

    @Override
    public int registerPmServerCallback(IPmServerObserver obser) {
        return mObservers.add(obser);
    }

    @Override
    public int unregisterPmServerCallback(int moduleID) {
        return mObservers.remove(moduleID);
    }
}
