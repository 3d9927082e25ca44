/*
 * Checks EthManager in two ways: enabling and disabling ethernet must show up in getEthState as
 * the platform EthernetManager state constants, and getDhcpInfo must be built only from a network
 * whose capabilities carry the ethernet transport. Each test publishes the box services first, and
 * the DHCP test stages its networks in Robolectric's ConnectivityManager shadow before asking.
 */
package com.dravazo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.RouteInfo;

import com.dravazo.manager.example.BoxServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EthManagerTest {
    /**
     * Robolectric's application context, set afresh before each test.
     */
    private Context context;

    @Before
    public void publishServices() {
        // Runs before every test, since each test starts with an empty service registry.
        BoxServices.publish();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ethernetOnAndOffShowsInTheState() {
        EthManager eth = EthManager.getEthManager(context);
        eth.setEthEnabled(true);
        assertEquals(EthernetManager.ETHERNET_STATE_ENABLED, eth.getEthState());
        eth.setEthEnabled(false);
        assertEquals(EthernetManager.ETHERNET_STATE_DISABLED, eth.getEthState());
    }

    @Test
    public void dhcpInfoComesFromTheEthernetNetworkOnly() throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Removes whatever networks the shadow starts with, so only the ones staged here count.
        shadowOf(cm).clearAllNetworks();
        // Only a wifi network exists, and addNetwork gives it an ethernet NetworkInfo, yet
        // getDhcpInfo must answer null: the transport capability is what decides.
        addNetwork(cm, 7, NetworkCapabilities.TRANSPORT_WIFI, "198.51.100.7/24");
        EthManager eth = EthManager.getEthManager(context);
        assertNull(eth.getDhcpInfo());

        // A /25 prefix has 25 one bits, so the netmask must come out as 255.255.255.128.
        LinkProperties lp = addNetwork(cm, 8, NetworkCapabilities.TRANSPORT_ETHERNET, "192.0.2.10/25");
        // An on-link route with no gateway comes before the default route, so the gateway asserted
        // below must be taken from the default route, not from the first route listed.
        lp.addRoute(new RouteInfo(new IpPrefix("192.0.2.0/25"), (InetAddress) null));
        lp.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddress.getByName("192.0.2.1")));
        lp.setDnsServers(Arrays.asList(InetAddress.getByName("192.0.2.53"), InetAddress.getByName("192.0.2.54")));
        lp.setDhcpServerAddress((Inet4Address) InetAddress.getByName("192.0.2.2"));

        DhcpInfo info = eth.getDhcpInfo();
        assertEquals("192.0.2.10", address(info.ipAddress));
        assertEquals("255.255.255.128", address(info.netmask));
        assertEquals("192.0.2.1", address(info.gateway));
        assertEquals("192.0.2.53", address(info.dns1));
        assertEquals("192.0.2.54", address(info.dns2));
        assertEquals("192.0.2.2", address(info.serverAddress));
    }

    /**
     * Every network gets a connected ethernet NetworkInfo; only the id, the transport and the
     * address vary. The LinkProperties is returned so a caller can add routes, DNS and a DHCP
     * server.
     */
    private static LinkProperties addNetwork(ConnectivityManager cm, int netId, int transport, String address) {
        Network network = ShadowNetwork.newInstance(netId);
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkCapabilities(network,
                new NetworkCapabilities.Builder().addTransportType(transport).build());
        LinkProperties lp = new LinkProperties();
        lp.addLinkAddress(new LinkAddress(address));
        shadowOf(cm).setLinkProperties(network, lp);
        return lp;
    }

    /**
     * Unpacks a DhcpInfo int, first octet in the lowest byte, into dotted form.
     */
    private static String address(int value) {
        return NetworkUtils.intToInetAddress(value).getHostAddress();
    }
}
