package com.welnero.server.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Code to help with figuring out our IP address
 */
public class NodeAddress {

    /*
     * Look through the network interfaces and return the first IPv4 address
     * that is neither loopback nor link local
     */
    public static InetAddress getCurrentIp() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface ni = networkInterfaces.nextElement();
                Enumeration<InetAddress> nias = ni.getInetAddresses();
                while (nias.hasMoreElements()) {
                    InetAddress ia = nias.nextElement();
                    // IPv6 addresses are skipped even when they are globally routable.
                    if (!ia.isLinkLocalAddress() && !ia.isLoopbackAddress()
                            && ia instanceof Inet4Address) {
                        return ia;
                    }
                }
            }
        } catch (SocketException e) {
            Logger.getLogger(NodeAddress.class.getName()).log(Level.SEVERE, "cuaght socket exception: {0}", e.getMessage());
        }
        return null;
    }

}
