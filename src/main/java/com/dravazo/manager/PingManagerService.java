/*
 * Bridges a remote ping-status service to listeners inside this process. The constructor looks up
 * the binder service and starts a dedicated handler thread. When the first local listener
 * registers, one binder callback is installed, and its events are posted to that thread. Each
 * event code is then passed to every local listener. Removing the last local listener unregisters
 * the binder callback. getPingStatus and sendPingStatus call straight through to the remote
 * service.
 */
package com.dravazo.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;

public class PingManagerService {
	private final String TAG = "PingManagerService";
	/**
	 * Static, so it is shared by all instances and by updatePingwanService; a proxy found there is
	 * seen by every instance.
	 */
	private static IPingWanService mPingWanService = null;
	/**
	 * moduleId holds the id returned by the remote registration, or -1 when there is none; regFlag
	 * is 1 only while that registration is active.
	 */
	private int moduleId=-1,regFlag=0;
	
	//mSendHandler:用这个handler发送消息时,其callback用是handlerThread.looper
		private Handler mSendHandler=null;
		//Ping 监听器集合
		private ArrayList<PingListener> sListeners = new ArrayList<PingListener>();

		/**
		 * Its looper runs every listener callback, so listeners are never invoked on the binder
		 * thread or on the caller's thread.
		 */
		private HandlerThread handlerThread= new HandlerThread("PingHandler_thread");

		public PingManagerService() {
			Log.i(TAG, "Start new PingManagerService .....");		
			mPingWanService = IPingWanService.Stub
					.asInterface(ServiceManager.getService("pingwanservice"));
			if(mPingWanService == null)
				Log.e(TAG,"----------------mPingWanService = " + mPingWanService);
		
		moduleId=-1;
		regFlag=0;
		// getLooper returns null for a thread that has not been started, so start must come before
		// the Handler is built.
		handlerThread.start();
		//发送消息的Handler,消息会进入handlerThread这个线程
		mSendHandler=new Handler(handlerThread.getLooper()){
			@Override
			public void handleMessage(Message msg) {
				
				// Tells a copy of sListeners, taken under the lock that guards register/unregister.
				ArrayList<PingListener> listeners;
				synchronized (PingManagerService.this) {
					listeners = new ArrayList<PingListener>(sListeners);
				}
				for (int i = 0; i < listeners.size(); i++) {
					
					PingListener l = listeners.get(i);
				    // msg.what carries the event code exactly as the remote service sent it.
				    l.onPingChanged(msg.what);
				}
			}
		};
			}

		/**
		 * Retries the lookup only when no proxy is held; an existing proxy is left in place.
		 */
		public static void updatePingwanService(){
			if(mPingWanService==null){
				mPingWanService = IPingWanService.Stub
						.asInterface(ServiceManager.getService("pingwanservice"));
				if(mPingWanService == null)
					Log.e("PingManagerService","check update pingwan service " + mPingWanService);
			}
		}
		
		/**
		 * Runs on a binder thread and only posts the event code to the handler, so the listener
		 * loop runs on handlerThread.
		 */
		private class PingWanListener extends IPingWanListener.Stub {				
			private final Handler mh;

			public PingWanListener(Handler h) {
				mh = h;
			}		
			
			public void onPingWanChanged(int cmd) throws RemoteException {
				if(mh != null){
					Message msg = Message.obtain();
					msg.what = cmd;					
					mh.sendMessage(msg);
				}
			}
		}				

		private int registerTListener(Handler h) {
			int iRet = -1;
			try {
				PingWanListener txl = new PingWanListener(h);

				if(mPingWanService == null)
					return -1;
				// The remote return value becomes moduleId; -1, which is also returned when the
				// service is missing or throws RemoteException, means registration failed.
				iRet = mPingWanService.registerPingWanListener(txl);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return iRet;
		}

		private int unregisterTListener(int id) {
			int nRet = -1;
			try {

				if(mPingWanService == null)
					return -1;
				nRet = mPingWanService.unregisterPingWanListener(id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return nRet;
		}
		/**
		 * 注册Call Back
		 * 
		 * */
		public synchronized int regCallBackListener(PingListener listener) {

			if (null == listener) {

				Log.e(TAG,
						"error, Ping module register CallBack PingListener fail!");
				return -1;
			}
			//首次注册必须放在前面,因为regFlag还未置为1
			if(sListeners.isEmpty()){
				 // Registers remotely only while the local list is empty, so one remote callback
				 // serves all listeners; on failure nothing is added and -1 is returned.
				 moduleId = registerTListener(mSendHandler);
				 if(moduleId == -1)
					 return -1;
				 regFlag=1;
			}
			for (int i = 0; i < sListeners.size(); i++) {
				PingListener l = sListeners.get(i);
				// Duplicates are detected by reference identity, not by equals.
				if (l == listener) {
					Log.e(TAG, "error, this PingListener is registered!");
					return -1;

				}
			}
			sListeners.add(listener);
			return 0;
		}

		public synchronized int unregCallBackListener(PingListener listener) {

			if (null == listener) {

				Log.e(TAG,
						"error, Ping module unregister CallBack PingListener fail!");
				return -1;
			}
			// Removing a listener that is not registered changes nothing and still returns 0.
			sListeners.remove(listener);
			// The remote callback is dropped only when the last listener leaves and a registration
			// exists; the reset state makes the next regCallBackListener register again.
			if (sListeners.isEmpty() && moduleId != -1 && regFlag==1){
				unregisterTListener(moduleId);
				moduleId=-1;
				regFlag=0;
			}

			return 0;
		}

		/*
		 * 获取ping状态
		 */
		public synchronized int getPingStatus() {

			try {
					Log.e(TAG, "devuser----------getPingStatus-----------1");
					// Any exception, including a missing proxy, makes this method return -1.
					int ping = mPingWanService.getPingWanStatus();
					Log.e(TAG, "devuser----------getPingStatus-----------2");
					return ping;
			} catch (Exception e) {
					Log.e(TAG, "devuser----------getPingStatus-----------Exception");
					e.printStackTrace(); 
			}
					
			return -1;
		}
		
		/*
		 * 应用发送当前ping状态
		 */
		public synchronized void sendPingStatus(int status) {
		    	
			try {
					// Failures are only printed; the caller gets no result.
					mPingWanService.sendPingBraodStatus(status);
			}catch (Exception e) {
					e.printStackTrace(); 
			}
		}

	}
