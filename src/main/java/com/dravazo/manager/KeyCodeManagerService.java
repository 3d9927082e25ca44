/*
 * Connects a remote key-code service to local KeyCodeListener objects. A single binder callback is
 * registered with the service while at least one local listener exists. Each key code it receives
 * becomes a Message whose what field holds the code, and that message is posted to a private
 * HandlerThread. There, the handler copies the listener list under the object lock and calls each
 * listener outside the lock, so a listener can unregister from inside its callback.
 */
package com.dravazo.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;

public class KeyCodeManagerService {
    private final String TAG = "KeyCodeManagerService";
	private static IKeyCodeService mKeyCodeService;
	private ArrayList<KeyCodeListener> sListeners = new ArrayList();
	/**
	 * The id the service returned for the registered callback, or -1 when no callback is
	 * registered.
	 */
	private int moduleId;
	/**
	 * 1 while moduleId holds a live registration and 0 otherwise; unregistering checks both
	 * fields.
	 */
	private int regFlag;
	
	private HandlerThread handlerThread = new HandlerThread("KeyCodeHandler_thread");
	private Handler mSendHandler;
	public KeyCodeManagerService() {
	    Log.i(TAG,"Start new KeyCodeManagerService .....");
		mKeyCodeService = IKeyCodeService.Stub.asInterface(ServiceManager.getService("KeyCodeService"));
        moduleId = -1;
        regFlag = 0;
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        handlerThread.start();
		mSendHandler = new Handler(handlerThread.getLooper()) {
			public void handleMessage(Message msg) {
				ArrayList<KeyCodeListener> listeners;
				synchronized (KeyCodeManagerService.this) {
					listeners = new ArrayList<KeyCodeListener>(sListeners);
				}
        		for (int i = 0; i < listeners.size(); i++) {
        			KeyCodeListener l = listeners.get(i);		
        			l.onKeyCodeDown(msg.what);
        		}
			}
        };
	}
	
	private class KeyCodeTListener extends IKeyCodeTListener.Stub {
		private final Handler mh;

		public KeyCodeTListener(Handler h) {
			mh = h;
		}

		@Override
		public void onKeyCodeTDown(int KeyCode) throws RemoteException {
			if (mh != null){
				Message msg = Message.obtain();
				msg.what=KeyCode;
				mh.sendMessage(msg);
			}
		}
	}

	private int registerTListener(Handler h){
		int id = -1;
		
		try {
			KeyCodeTListener txl = new KeyCodeTListener(h);
            if (mKeyCodeService == null ) return -1;
			id = mKeyCodeService.registerKeyCodeListener(txl);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return id;
	}
	private int unregisterTListener(int id){
		int nRet = -1;
		
		try {
            if (mKeyCodeService == null ) return -1;
			nRet = mKeyCodeService.unregisterKeyCodeListener(id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRet;
	}
	public synchronized void sendKeyCodeDown(int KeyCode){
		try {
            // With no service this throws NullPointerException, and the broad catch drops the code
            // apart from printing the stack trace.
            mKeyCodeService.sendKeyCodeDown(KeyCode);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	public synchronized int regCallBackListener(KeyCodeListener listener) {
        if (listener == null) {
            Log.e(TAG, "error, Keycode module register CallBack KeyCodeListener fail!");
            return -1;
        }
        // The remote listener is registered only when the first local listener arrives; if that
        // fails, -1 is returned and the next listener tries again.
        if (sListeners.isEmpty()) {
			moduleId = registerTListener(mSendHandler);
			if (moduleId == -1) return -1;
			regFlag = 1;
		}
        // Duplicates are found by identity (==), not by equals.
        for (int i = 0; i < sListeners.size(); i++) {
			KeyCodeListener l = sListeners.get(i);		
			if (l == listener) {
			    Log.e(TAG, "error, this KeyCodeListener is registered!");
			    return -1;
			}
		}
		sListeners.add(listener);	
		return 0;
	}
	
	public synchronized int unregCallBackListener(KeyCodeListener listener) {
	    if (listener == null) {
            Log.e(TAG, "error, Keycode module unregister CallBack KeyCodeListener fail!");
            return -1;
        }
		// remove matches by equals and does nothing for an unknown listener; the method still
		// returns 0 in that case.
		sListeners.remove(listener);				
        if (sListeners.isEmpty()) {
        	// The remote registration is dropped only when the last local listener leaves,
        	// matching how regCallBackListener registers it only for the first one.
        	if ((moduleId != -1) && (regFlag == 1)){
	        	unregisterTListener(moduleId);
    			moduleId = -1;
    			regFlag = 0;
    		}
		}
		return 0;
    }

}
