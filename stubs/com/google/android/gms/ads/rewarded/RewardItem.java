// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the reward of a watched ad.
package com.google.android.gms.ads.rewarded;

/**
 * The library's RewardItem has getType and getAmount; this stub has neither.
 */
public interface RewardItem {
}
