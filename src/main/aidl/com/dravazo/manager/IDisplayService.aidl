package com.dravazo.manager;

import com.dravazo.manager.IAckListener;
import com.dravazo.manager.IDisplayServerObserver;

interface IDisplayService {
    int setProfileMode(int profileMode, IAckListener ls);
    int registerDisplayServerCallback(IDisplayServerObserver obser);
    int unregisterDisplayServerCallback(int id);
}
