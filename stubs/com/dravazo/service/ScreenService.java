/*
 * Stand-in for the box's "screenservice" system service: keeps the home shield value instead of
 * locking the Home key.
 */
package com.dravazo.service;

import com.dravazo.manager.IScreenServerObserver;
import com.dravazo.manager.IScreenService;

public class ScreenService extends IScreenService.Stub {
    private final Callbacks<IScreenServerObserver> mObservers = new Callbacks<>();
    public volatile int homeShield;

    @Override
    public int setHomeShield(int enable) {
        homeShield = enable;
        return 0;
    }

    @Override
    public int registerScreenServerCallback(IScreenServerObserver obser) {
        return mObservers.add(obser);
    }

    @Override
    public int unregisterScreenServerCallback(int registernum) {
        return mObservers.remove(registernum);
    }
}
