// Stand-in for the ExoPlayer cast extension's SessionAvailabilityListener, which the registry does
// not serve.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
