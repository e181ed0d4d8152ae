/*
 * Puts a YouTube player fragment over the whole content area and reports how its initialization
 * went. onCreate commits the fragment synchronously and starts initialization with the developer
 * key string. On success the player is stored and its fullscreen button is enabled; on failure the
 * library's recovery dialog or a plain toast is shown. The stored player is released when the
 * activity is destroyed.
 */
package com.quadaza.archClean.presentation.debugSetting

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.talsanor.onetracklife.R

/**
 * Debug-only check of the YouTube player: hosts a player fragment and initializes it with the
 * app's developer key, as the announcement video pages do.
 */
class PlayerViewDemoActivity : AppCompatActivity(), YouTubePlayer.OnInitializedListener {
    /**
     * Stays null until initialization succeeds.
     */
    private var player: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerFragment = YouTubePlayerSupportFragment()
        // commitNow attaches the fragment at once, before initialize runs on the next line.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, playerFragment).commitNow()
        playerFragment.initialize(getString(R.string.youtube_developer_key), this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        this.player = player
        player.setShowFullscreenButton(true)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        if (result.isUserRecoverableError) {
            result.getErrorDialog(this, 1).show()
        } else {
            Toast.makeText(this, "onInitializationFailure", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        // A player that never initialized is null here, so nothing is released in that case.
        player?.release()
        super.onDestroy()
    }
}
