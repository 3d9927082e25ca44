/*
 * Stand-in for the box's "pingwanservice" system service: keeps the ping status sent to it and
 * hands it on to every registered listener.
 */
package com.dravazo.service;

import android.os.RemoteException;

import com.dravazo.manager.IPingWanListener;
import com.dravazo.manager.IPingWanService;

public class PingWanService extends IPingWanService.Stub {
    public final Callbacks<IPingWanListener> listeners = new Callbacks<>();
    private volatile int mStatus;

    @Override
    public int registerPingWanListener(IPingWanListener listener) {
        return listeners.add(listener);
    }

    @Override
    public int unregisterPingWanListener(int id) {
        return listeners.remove(id);
    }

    @Override
    public int getPingWanStatus() {
        return mStatus;
    }

    @Override
    public void sendPingBraodStatus(int status) throws RemoteException {
        mStatus = status;
        for (IPingWanListener listener : listeners.all()) {
            listener.onPingWanChanged(status);
        }
    }
}
