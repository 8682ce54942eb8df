// Stand-in for the ExoPlayer cast extension's DefaultMediaItemConverter, which the registry does
// not serve. It reads back the uri and media id that the sender put in the custom data.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import org.json.JSONObject;

public final class DefaultMediaItemConverter {

  public MediaItem toMediaItem(MediaQueueItem mediaQueueItem) {
    MediaInfo mediaInfo = mediaQueueItem.getMedia();
    JSONObject customData = mediaInfo == null ? null : mediaInfo.getCustomData();
    JSONObject item = customData == null ? null : customData.optJSONObject("mediaItem");
    MediaItem.Builder builder = new MediaItem.Builder();
    if (item != null) {
      builder.setUri(item.optString("uri")).setMediaId(item.optString("mediaId"));
    } else if (mediaInfo != null) {
      builder.setUri(mediaInfo.getContentId());
    }
    return builder.build();
  }
}
