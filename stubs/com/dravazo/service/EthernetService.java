/*
 * Stand-in for the platform's "ethernet" system service, which Robolectric does not publish:
 * keeps the ethernet state and tells it to the listeners; it manages no interface.
 */
package com.dravazo.service;

import android.net.EthernetManager;
import android.net.EthernetNetworkUpdateRequest;
import android.net.IEthernetManager;
import android.net.IEthernetServiceListener;
import android.net.IpConfiguration;
import android.net.connectivity.android.net.INetworkInterfaceOutcomeReceiver;
import android.net.connectivity.android.net.ITetheredInterfaceCallback;
import android.os.RemoteException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EthernetService extends IEthernetManager.Stub {
    private final List<IEthernetServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile int mState = EthernetManager.ETHERNET_STATE_DISABLED;

    @Override
    public void setEthernetEnabled(boolean enabled) throws RemoteException {
        mState = enabled ? EthernetManager.ETHERNET_STATE_ENABLED
                : EthernetManager.ETHERNET_STATE_DISABLED;
        for (IEthernetServiceListener listener : mListeners) {
            listener.onEthernetStateChanged(mState);
        }
    }

    @Override
    public void addListener(IEthernetServiceListener listener) throws RemoteException {
        mListeners.add(listener);
        listener.onEthernetStateChanged(mState);
    }

    @Override
    public void removeListener(IEthernetServiceListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Every interface query here answers empty, null or false, and the interface and configuration
     * methods do nothing, unlike the platform's ethernet service, which reports and configures the
     * interfaces it tracks.
     */
    @Override
    public String[] getAvailableInterfaces() {
        return new String[0];
    }

    @Override
    public IpConfiguration getConfiguration(String iface) {
        return null;
    }

    @Override
    public void setConfiguration(String iface, IpConfiguration config) {
    }

    @Override
    public boolean isAvailable(String iface) {
        return false;
    }

    @Override
    public void setIncludeTestInterfaces(boolean include) {
    }

    @Override
    public void requestTetheredInterface(ITetheredInterfaceCallback callback) {
    }

    @Override
    public void releaseTetheredInterface(ITetheredInterfaceCallback callback) {
    }

    @Override
    public void updateConfiguration(String iface, EthernetNetworkUpdateRequest request,
            INetworkInterfaceOutcomeReceiver listener) {
    }

    @Override
    public void enableInterface(String iface, INetworkInterfaceOutcomeReceiver listener) {
    }

    @Override
    public void disableInterface(String iface, INetworkInterfaceOutcomeReceiver listener) {
    }

    @Override
    public List<String> getInterfaceList() {
        return Collections.emptyList();
    }
}
