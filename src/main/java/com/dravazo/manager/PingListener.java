package com.dravazo.manager;

/**
 * Ping callback interface for receive Ping value.
 */
public interface PingListener {
	 /**
	  * Callback for ping status changes, carrying an int status code.
	  */
	 public void onPingChanged(int ecode);
}
