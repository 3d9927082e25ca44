package com.dravazo.manager;

import com.dravazo.manager.IPmDeleteObserver;
import com.dravazo.manager.IPmInstallObserver;
import com.dravazo.manager.IPmServerObserver;
import com.dravazo.manager.IStateObserver;

interface IPmInstallService {
    int ClearInternalFlash(IStateObserver observer);
    int pmInstall(String apkPath, IPmInstallObserver obser, String pckName, int flag);
    int pmUninstall(String pckgName, IPmDeleteObserver observer);
    int registerPmServerCallback(IPmServerObserver obser);
    int unregisterPmServerCallback(int moduleID);
}
