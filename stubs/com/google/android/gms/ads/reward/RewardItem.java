// Stand-in for the Google Mobile Ads SDK's RewardItem (not served).
package com.google.android.gms.ads.reward;

/**
 * Unlike the SDK, declares no getType or getAmount.
 */
public interface RewardItem {
}
