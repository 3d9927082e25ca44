/*
 * Declares one callback that receives a device and its new state as strings.
 */
package com.dravazo.manager;

public interface UdiskOnChangeListener {

    /**
     * 使用接口回调的方法向客户端传递U盘变化
     */
    void onUdiskChange(String device,String state);
	
}
