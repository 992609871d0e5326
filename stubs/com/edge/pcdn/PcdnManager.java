// Stand-in for the P2P CDN SDK's PcdnManager: there is no P2P CDN, so the playable address is the
// given URL unchanged.
package com.edge.pcdn;

public class PcdnManager {

    public static String PCDNAddress(String type, String url) {
        return url;
    }
}
