// Stand-in for the Facebook Audience Network SDK's AdSettings (not served): the ads are offline,
// so a test device changes nothing.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
