/*
 * Uses the platform EthernetManager and ConnectivityManager to switch Ethernet on or off, report
 * its last known state and read the Ethernet link's IPv4 settings. The single instance is built
 * from the first Context passed in; later Contexts are ignored. The constructor subscribes to
 * state changes with Runnable::run as the executor, so each update runs on the thread that
 * delivers it. The update is cached for getEthState.
 */
package com.dravazo.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkUtils;
import android.net.RouteInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

public class EthManager {
    
    private final String TAG ="EthManager";

    private static EthManager ethManager;
    private EthernetManager mEthernetManager; 
    private ConnectivityManager mConnectivityManager;
    /**
     * This field is volatile so that a state written on the listener's thread is seen by callers
     * of getEthState. It reads 0 until the first report arrives.
     */
    private volatile int mEthState;
    public static EthManager getEthManager(Context mContext) {
        if(ethManager != null){
            return ethManager;  
        }
       
        ethManager = new EthManager(mContext);
        return ethManager;
    }

    private EthManager(Context mContext) {
        mEthernetManager = (EthernetManager) mContext.getSystemService(Context.ETHERNET_SERVICE);
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mEthernetManager.addEthernetStateListener(Runnable::run, state -> mEthState = state);
    }
               
    public void setEthEnabled(boolean enabled){
        mEthernetManager.setEthernetEnabled(enabled);
    }
    
    /**
     * The latest EthernetManager.ETHERNET_STATE_ENABLED or ETHERNET_STATE_DISABLED reported.
     */
    public int getEthState(){
        return mEthState;
    }
    
    /**
     * The ethernet network's addresses, as ints in NetworkUtils' form; null without one.
     */
    public DhcpInfo getDhcpInfo(){
        try{
            // Only the first network with Ethernet transport is used, because the method returns
            // as soon as it builds one DhcpInfo.
            for (Network network : mConnectivityManager.getAllNetworks()) {
                NetworkCapabilities caps = mConnectivityManager.getNetworkCapabilities(network);
                if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) continue;
                LinkProperties lp = mConnectivityManager.getLinkProperties(network);
                DhcpInfo info = new DhcpInfo();
                // When there are several IPv4 addresses, the last one wins for both ipAddress and
                // netmask. For example, a prefix length of 24 becomes the int form of
                // 255.255.255.0.
                for (LinkAddress la : lp.getLinkAddresses()) {
                    if (la.getAddress() instanceof Inet4Address) {
                        info.ipAddress = toInt(la.getAddress());
                        info.netmask = NetworkUtils.prefixLengthToNetmaskInt(la.getPrefixLength());
                    }
                }
                for (RouteInfo route : lp.getRoutes()) {
                    if (route.isIPv4Default()) info.gateway = toInt(route.getGateway());
                }
                List<InetAddress> dns = lp.getDnsServers();
                if (dns.size() > 0) info.dns1 = toInt(dns.get(0));
                if (dns.size() > 1) info.dns2 = toInt(dns.get(1));
                // toInt maps a null or IPv6 address to 0, so a missing DHCP server leaves the
                // field at 0 instead of throwing.
                info.serverAddress = toInt(lp.getDhcpServerAddress());
                return info;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 for null or non-IPv4 input, which matches the zero that DhcpInfo fields hold when
     * unset.
     */
    private static int toInt(InetAddress address){
        return address instanceof Inet4Address ? NetworkUtils.inetAddressToInt((Inet4Address) address) : 0;
    }
}
