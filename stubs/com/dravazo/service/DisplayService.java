/*
 * Stand-in for the box's "displayservice" system service: keeps the profile mode instead of
 * setting the display.
 */
package com.dravazo.service;

import com.dravazo.manager.IAckListener;
import com.dravazo.manager.IDisplayServerObserver;
import com.dravazo.manager.IDisplayService;

public class DisplayService extends IDisplayService.Stub {
    private final Callbacks<IDisplayServerObserver> mObservers = new Callbacks<>();
    public volatile int profileMode;

    @Override
    public int setProfileMode(int profileMode, IAckListener ls) {
        this.profileMode = profileMode;
        return 0;
    }

    @Override
    public int registerDisplayServerCallback(IDisplayServerObserver obser) {
        return mObservers.add(obser);
    }

    @Override
    public int unregisterDisplayServerCallback(int id) {
        return mObservers.remove(id);
    }
}
