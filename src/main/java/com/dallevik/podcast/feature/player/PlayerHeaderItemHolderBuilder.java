/*
 * Declares the chained setters that configure one player header row in an Epoxy list. They cover
 * identity and layout, a click listener, and the episode, question, answer, chapter and article
 * being shown. They also cover playback state such as times, progress, speed, buffering and the
 * kind of item playing. Every setter returns the builder, so a caller sets up a row in one chain
 * before adding it to a controller. The lifecycle callbacks are typed to PlayerHeaderItemHolder_
 * and its PlayerHeaderHolder view holder.
 */
package com.dallevik.podcast.feature.player;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Article;
import com.dallevik.podcast.networkmodule.network.responses.Chapter;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;
import com.dallevik.podcast.networkmodule.network.responses.Question;
import com.dallevik.podcast.player.PlayingItemType;

import java.util.ArrayList;

@EpoxyBuildScope
public interface PlayerHeaderItemHolderBuilder {
    PlayerHeaderItemHolderBuilder layout(int layoutRes);

    /**
     * The id overloads give the row its identity among the controller's models; the two-part and
     * vararg forms let a caller build one id from several values, such as a string key plus a
     * number.
     */
    PlayerHeaderItemHolderBuilder id(long id);

    PlayerHeaderItemHolderBuilder id(long id1, long id2);

    PlayerHeaderItemHolderBuilder id(CharSequence key);

    PlayerHeaderItemHolderBuilder id(CharSequence key1, long id2);

    PlayerHeaderItemHolderBuilder id(CharSequence key1, CharSequence... key2);

    PlayerHeaderItemHolderBuilder id(Number... ids);

    /**
     * Lets the row report its own span count when the list is laid out as a grid.
     */
    PlayerHeaderItemHolderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    PlayerHeaderItemHolderBuilder listener(PlayerHeaderItemHolder.PlayerHeaderItemClickListener listener);

    PlayerHeaderItemHolderBuilder poadcastData(EpisodeDetail poadcastData);

    PlayerHeaderItemHolderBuilder question(Question question);

    /**
     * Playback times are taken as text, so the caller formats them before passing them in.
     */
    PlayerHeaderItemHolderBuilder currentTime(String currentTime);

    PlayerHeaderItemHolderBuilder totalTime(String totalTime);

    PlayerHeaderItemHolderBuilder answerData(Answer answerData);

    PlayerHeaderItemHolderBuilder answerTitle(String answerTitle);
    PlayerHeaderItemHolderBuilder thumbUrl(String thumbUrl);
    PlayerHeaderItemHolderBuilder userName(String userName);
    PlayerHeaderItemHolderBuilder clipTitle(String clipTitle);
    PlayerHeaderItemHolderBuilder episodePlayerFromClip(boolean episodePlayerFromClip);
    PlayerHeaderItemHolderBuilder episodePlayer(boolean episodePlayer);

    PlayerHeaderItemHolderBuilder episodeFrom(String episodeFrom);
    PlayerHeaderItemHolderBuilder harklistUserName(String harklistUserName);
    PlayerHeaderItemHolderBuilder harklistUserInfo(String harklistUserInfo);
    PlayerHeaderItemHolderBuilder position(int position);
    PlayerHeaderItemHolderBuilder speed(float speed);
    PlayerHeaderItemHolderBuilder viewLink(String viewLink);
    PlayerHeaderItemHolderBuilder playing(boolean playing);
    /**
     * progressValue pairs with maxValue, set further down, to describe the seek bar; both are
     * plain ints and no range is enforced by this interface.
     */
    PlayerHeaderItemHolderBuilder progressValue(int progressValue);

    PlayerHeaderItemHolderBuilder seekBarUpdatingByUser(boolean seekBarUpdatingByUser);
    PlayerHeaderItemHolderBuilder buffering(boolean buffering);
    /**
     * playlistId is a boxed Integer, so a caller can pass null where the Integer type allows it,
     * unlike the primitive int setters.
     */
    PlayerHeaderItemHolderBuilder playlistId(Integer playlistId);
    PlayerHeaderItemHolderBuilder playingItemType(PlayingItemType playingItemType);
    PlayerHeaderItemHolderBuilder fullPlayableType(Answer.FullPlayableType fullPlayableType);

    PlayerHeaderItemHolderBuilder downloaded(boolean downloaded);
    PlayerHeaderItemHolderBuilder liked(boolean liked);
    PlayerHeaderItemHolderBuilder durationList(ArrayList<ClipDuration> durationList);
    PlayerHeaderItemHolderBuilder likeCount(int likeCount);
    PlayerHeaderItemHolderBuilder bookmarked(boolean bookmarked);
    PlayerHeaderItemHolderBuilder playerHeight(int playerHeight);

    /**
     * The bound, unbound and visibility callbacks receive the concrete PlayerHeaderItemHolder_
     * model together with its view holder, so a listener can read the row's settings when it
     * fires.
     */
    PlayerHeaderItemHolderBuilder onBind(OnModelBoundListener<PlayerHeaderItemHolder_, PlayerHeaderItemHolder.PlayerHeaderHolder> listener);

    PlayerHeaderItemHolderBuilder onUnbind(OnModelUnboundListener<PlayerHeaderItemHolder_, PlayerHeaderItemHolder.PlayerHeaderHolder> listener);

    PlayerHeaderItemHolderBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<PlayerHeaderItemHolder_, PlayerHeaderItemHolder.PlayerHeaderHolder> listener);

    PlayerHeaderItemHolderBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<PlayerHeaderItemHolder_, PlayerHeaderItemHolder.PlayerHeaderHolder> listener);

    /**
     * These playback flags sit beside playingItemType and fullPlayableType; nothing in the
     * interface stops a caller from setting several of them to true at once.
     */
    PlayerHeaderItemHolderBuilder playFullEpisode(boolean playFullEpisode);

    PlayerHeaderItemHolderBuilder playFullChapter(boolean playFullChapter);
    PlayerHeaderItemHolderBuilder playingHarkOutro(boolean playingHarkOutro);

    PlayerHeaderItemHolderBuilder playingHarkIntro(boolean playingHarkIntro);

    PlayerHeaderItemHolderBuilder playingIntro(boolean playingIntro);

    PlayerHeaderItemHolderBuilder chapter(Chapter current_Chapter);

    PlayerHeaderItemHolderBuilder maxValue(int maxValue);
    PlayerHeaderItemHolderBuilder article(Article current_article);
    PlayerHeaderItemHolderBuilder playlistTitle(String playlistTitle);

    /**
     * The same bare boolean setter also appears on the episode row builder.
     */
    PlayerHeaderItemHolderBuilder addLeftRightMargin(boolean b);
}
