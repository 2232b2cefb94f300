// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** A load succeeds on the main thread; show reports shown and an impression, then dismissed. */
public class InterstitialAd {
  private final String adUnitId;
  private FullScreenContentCallback callback;

  private InterstitialAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return callback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity) {
    if (callback == null) {
      return;
    }
    callback.onAdShowedFullScreenContent();
    callback.onAdImpression();
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdDismissedFullScreenContent());
  }
}
