// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real library: only the members
// this app calls. A load succeeds with an ad that has no content; nothing is fetched.
package com.google.android.gms.ads;

/** What an ad earned. The stand-in never reports one. */
public final class AdValue {
  private final long valueMicros;

  public AdValue(long valueMicros) {
    this.valueMicros = valueMicros;
  }

  public long getValueMicros() {
    return valueMicros;
  }
}
