// Stand-in for the ExoPlayer cast extension's MediaItemConverter, which the registry does not serve.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

public interface MediaItemConverter {

  MediaQueueItem toMediaQueueItem(MediaItem mediaItem);

  MediaItem toMediaItem(MediaQueueItem mediaQueueItem);
}
