/*
 * Holds a snapshot of player state: which kind of item and player were in use, the episode,
 * article and answer lists, the current index, question and answer, and the last played duration.
 * It also records which of the home, bookmark or downloaded playlists was playing, with its index.
 * It has no constructor arguments or setters, so its fields are filled from outside the shown
 * methods and read only through the getters.
 */
package com.dallevik.podcast.feature;

import com.dallevik.podcast.networkmodule.network.responses.Answer;
import com.dallevik.podcast.networkmodule.network.responses.Article;
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail;
import com.dallevik.podcast.networkmodule.network.responses.Question;
import com.dallevik.podcast.player.PlayerType;
import com.dallevik.podcast.player.PlayingItemType;

import java.util.List;

/**
 * What the player was playing when the app last stopped, kept as JSON under last_active_playlist.
 */
public class LastActivePlaylist {
    private PlayingItemType playingItemType;
    private PlayerType playerType;
    private List<EpisodeDetail> episodeList;
    private List<Article> articleList;
    private List<Answer> answerList;
    private int currentPlayingSongIndex;
    private Question currentQuestion;
    private Answer currentAnswer;
    private int lastPlayedDuration;
    private boolean homePlaylistPlaying;
    private boolean bookmarkPlaylistPlaying;
    private boolean downloadedPlaylistPlaying;
    /**
     * These three indexes are boxed Integer, so each can be null when absent, unlike the int
     * fields, which default to 0; unboxing a null one into an int throws NullPointerException.
     */
    private Integer homePlaylistIndex;
    private Integer bookmarkPlaylistIndex;
    private Integer downloadedPlaylistIndex;

    public PlayingItemType getPlayingItemType() { return playingItemType; }
    public PlayerType getPlayerType() { return playerType; }
    /**
     * The lists are returned as stored, not copied, so changes made through them reach this
     * object.
     */
    public List<EpisodeDetail> getEpisodeList() { return episodeList; }
    public List<Article> getArticleList() { return articleList; }
    public List<Answer> getAnswerList() { return answerList; }
    public int getCurrentPlayingSongIndex() { return currentPlayingSongIndex; }
    public Question getCurrentQuestion() { return currentQuestion; }
    public Answer getCurrentAnswer() { return currentAnswer; }
    public int getLastPlayedDuration() { return lastPlayedDuration; }
    public boolean isHomePlaylistPlaying() { return homePlaylistPlaying; }
    public boolean isBookmarkPlaylistPlaying() { return bookmarkPlaylistPlaying; }
    public boolean isDownloadedPlaylistPlaying() { return downloadedPlaylistPlaying; }
    public Integer getHomePlaylistIndex() { return homePlaylistIndex; }
    public Integer getBookmarkPlaylistIndex() { return bookmarkPlaylistIndex; }
    public Integer getDownloadedPlaylistIndex() { return downloadedPlaylistIndex; }
}
