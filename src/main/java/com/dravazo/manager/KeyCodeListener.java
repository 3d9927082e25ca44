package com.dravazo.manager;

/**
 * KeyCode callback interface for receive Keycode value.
 */
public interface KeyCodeListener {
	 /**
	  * Called on the KeyCodeManagerService handler thread, not on the thread that registered the
	  * listener.
	  */
	 public void onKeyCodeDown(int KeyCode);
}
