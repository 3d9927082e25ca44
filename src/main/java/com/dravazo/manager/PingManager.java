package com.dravazo.manager;

/**
 * Static entry point backed by one PingManagerService.
 */
public final class PingManager {

	private static final String TAG = "PingManager";

	public static final int EQ_UPDATE_CMD = 0x30000;
	private static PingManagerService sPingManager;

	private static PingManagerService getPingServiceManager() {

		if (sPingManager != null) {
			// Runs on every access after the first, before the existing service is returned.
			PingManagerService.updatePingwanService();
			return sPingManager;
		}

		sPingManager = new PingManagerService();

		return sPingManager;
	}

	/**
	 * Register a Ping callback listener.
	 * 
	 * @param listener
	 *            The listener.
	 */
	public static synchronized int regCallBackListener(PingListener listener) {
		// All public methods are synchronized on the class, so service creation happens once.
		return getPingServiceManager().regCallBackListener(listener);
	}

	/**
	 * Unregister a Ping callback listener.
	 * 
	 * @param listener
	 *            The listener.
	 */
	public static synchronized int unregCallBackListener(PingListener listener) {
		return getPingServiceManager().unregCallBackListener(listener);
	}

	/**
	 * Get current Ping.
	 */
	public static synchronized int getPingStatus() {

		return getPingServiceManager().getPingStatus();
	}

	/**
	 * send Ping to Ping callback listener..
	 */
	public static synchronized void sendPingStatus(int ecode) {
		getPingServiceManager().sendPingStatus(ecode);
	}
}
