// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads: each load hands an empty NativeAd to the listener on the main thread. */
public class AdLoader {
  private final NativeAd.OnNativeAdLoadedListener onLoaded;
  private final AdListener adListener;

  private AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
    this.onLoaded = onLoaded;
    this.adListener = adListener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (onLoaded != null) {
        onLoaded.onNativeAdLoaded(new NativeAd(adListener));
      }
    });
  }

  public static class Builder {
    private NativeAd.OnNativeAdLoadedListener onLoaded;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      this.onLoaded = listener;
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public AdLoader build() {
      return new AdLoader(onLoaded, adListener);
    }
  }
}
