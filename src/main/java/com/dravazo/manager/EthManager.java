package com.dravazo.manager;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.EthernetManager;

/**
 * Singleton that holds the EthernetManager system service taken from the first Context passed in.
 */
public class EthManager {
    
    private final String TAG ="EthManager";

    private static EthManager ethManager;
    private EthernetManager mEthernetManager; 
    /**
     * The Context is used only on the first call. Later calls return the existing instance and
     * ignore it.
     */
    public static EthManager getEthManager(Context mContext) {
        if(ethManager != null){
            return ethManager;  
        }
       
        ethManager = new EthManager(mContext);
        return ethManager;
    }

    private EthManager(Context mContext) {
        mEthernetManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
    }
               
    public void setEthEnabled(boolean enabled){
    }
    
    public int getEthState(){
        return 0;
    }
    
    public DhcpInfo getDhcpInfo(){
        try{
            return getDhcpInfo();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
