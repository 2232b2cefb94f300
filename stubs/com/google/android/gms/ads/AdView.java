// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner: loadAd reports loaded on the main thread; the first attach to a window reports an impression. */
public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;
  private OnPaidEventListener onPaidEventListener;
  private boolean loaded;
  private boolean impressed;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public void setOnPaidEventListener(OnPaidEventListener listener) {
    this.onPaidEventListener = listener;
  }

  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(() -> {
      loaded = true;
      if (adListener != null) {
        adListener.onAdLoaded();
      }
      if (isAttachedToWindow()) {
        reportImpression();
      }
    });
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (loaded) {
      reportImpression();
    }
  }

  private void reportImpression() {
    if (!impressed && adListener != null) {
      impressed = true;
      adListener.onAdImpression();
    }
  }
}
