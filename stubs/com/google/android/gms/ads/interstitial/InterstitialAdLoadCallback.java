// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
  public void onAdLoaded(InterstitialAd ad) {
  }

  public void onAdFailedToLoad(LoadAdError error) {
  }
}
