package com.dravazo.manager;

import com.dravazo.manager.IPingWanListener;

interface IPingWanService {
    int registerPingWanListener(IPingWanListener listener);
    int unregisterPingWanListener(int id);
    int getPingWanStatus();
    void sendPingBraodStatus(int status);
}
