// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): told when a rewarded ad loads.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
