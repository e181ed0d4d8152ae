// Stand-in for the YouTube Android Player API (YouTubePlayer): the player interface and its callbacks.
package com.google.android.youtube.player;

/**
 * Declares the player calls and the initialization callbacks, with no behaviour of its own.
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    void setFullscreenControlFlags(int flags);

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void play();

    void loadVideo(String videoId);

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
