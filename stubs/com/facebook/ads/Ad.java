// Stand-in for the Facebook Audience Network SDK's Ad (not served).
package com.facebook.ads;

public interface Ad {
}
