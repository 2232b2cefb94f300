// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** Width in dp; the stand-in's anchored banner is 50 dp high. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, 50);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
