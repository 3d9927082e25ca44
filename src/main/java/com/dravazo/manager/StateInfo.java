/*
 * Holds one public int status code for other code to compare against.
 */
package com.dravazo.manager;

public class StateInfo {

    public static final int PMINSTALL_MANAGER_CLEAR_INTERNAL_FLASH_OK = 10000000;//清除成功
    
}
