/*
 * Stand-in for the box's "KeyCodeService" system service: hands each key code sent to it on to
 * every registered listener.
 */
package com.dravazo.service;

import android.os.RemoteException;

import com.dravazo.manager.IKeyCodeService;
import com.dravazo.manager.IKeyCodeTListener;

public class KeyCodeService extends IKeyCodeService.Stub {
    public final Callbacks<IKeyCodeTListener> listeners = new Callbacks<>();

    @Override
    public int registerKeyCodeListener(IKeyCodeTListener listener) {
        return listeners.add(listener);
    }

    @Override
    public int unregisterKeyCodeListener(int id) {
        return listeners.remove(id);
    }

    @Override
    public void sendKeyCodeDown(int KeyCode) throws RemoteException {
        for (IKeyCodeTListener listener : listeners.all()) {
            listener.onKeyCodeTDown(KeyCode);
        }
    }
}
