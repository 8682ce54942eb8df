// Stand-in for the ExoPlayer cast extension's CastPlayer, which the registry does not serve.
// There is no cast device here: no cast session is ever available and the player stays idle.
package com.google.android.exoplayer2.ext.cast;

import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;

public class CastPlayer extends SimpleBasePlayer {

  public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
    super(Looper.getMainLooper());
  }

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {}

  public boolean isCastSessionAvailable() {
    return false;
  }

  @Override
  protected State getState() {
    return new State.Builder().build();
  }
}
