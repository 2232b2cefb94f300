// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

/** A native ad with no content: every asset is null. Impressions and clicks go to the loader's AdListener. */
public class NativeAd {
  private final AdListener adListener;

  public NativeAd(AdListener adListener) {
    this.adListener = adListener;
  }

  public String getHeadline() {
    return null;
  }

  public String getBody() {
    return null;
  }

  public String getCallToAction() {
    return null;
  }

  public Image getIcon() {
    return null;
  }

  public MediaContent getMediaContent() {
    return null;
  }

  public void recordImpression(Bundle bundle) {
    if (adListener != null) {
      adListener.onAdImpression();
    }
  }

  public void performClick(Bundle bundle) {
    if (adListener != null) {
      adListener.onAdClicked();
    }
  }

  public void destroy() {
  }

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
