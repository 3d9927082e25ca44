package com.dravazo.manager;

import com.dravazo.manager.IScreenServerObserver;

interface IScreenService {
    int setHomeShield(int enable);
    int registerScreenServerCallback(IScreenServerObserver obser);
    int unregisterScreenServerCallback(int registernum);
}
