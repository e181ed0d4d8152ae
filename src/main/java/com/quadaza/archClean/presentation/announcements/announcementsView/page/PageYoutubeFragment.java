/*
 * Shows one YouTube video with an optional title as a page. newInstance stores the id, title and
 * first-screen flag as arguments, and onCreateView reads them and finds the child player fragment.
 * setUserVisibleHint initializes the player when the page is shown and releases it when the page
 * is hidden. The initialization callbacks then either load the video or report the failure.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.talsanor.onetracklife.R;

public class PageYoutubeFragment extends Fragment implements
        YouTubePlayer.OnInitializedListener{

    private static final String VIDEO_ID_ARG = "VIDEO_ID_ARG";
    private static final String VIDEO_TITLE_ARG = "VIDEO_TITLE_ARG";
    private static final String VIDEO_FIRST_ARG = "VIDEO_FIRST_ARG";

    YouTubePlayer mPlayer;
    YouTubePlayerSupportFragment playerFragment;
    String mVideoId;
    String mVideoTitle;
    private int RECOVERY_DIALOG_REQUEST = 1;

    boolean isFirsScreen = false;


    /**
     * isFirstScreen is unboxed by putBoolean, so passing null throws a NullPointerException.
     */
    public static PageYoutubeFragment newInstance(String videoId, String videoTitle, Boolean isFirstScreen) {
        PageYoutubeFragment fragment = new PageYoutubeFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_ID_ARG, videoId);
        args.putString(VIDEO_TITLE_ARG, videoTitle);
        args.putBoolean(VIDEO_FIRST_ARG, isFirstScreen);
        fragment.setArguments(args);
        return fragment;
    }

    public PageYoutubeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_announce_page_youtube, container, false);
        mVideoId = getArguments().getString(VIDEO_ID_ARG);
        mVideoTitle = getArguments().getString(VIDEO_TITLE_ARG);
        isFirsScreen = getArguments().getBoolean(VIDEO_FIRST_ARG);
        // Clearing the flag in the arguments means a later onCreateView on the same instance takes
        // the else branch and does not start the player by itself.
        getArguments().putBoolean(VIDEO_FIRST_ARG, false);


        playerFragment =
                (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(R.id.moviePlayer2);

        // Only the first screen calls this fragment's own setUserVisibleHint(true), which
        // initializes the player because playerFragment is already set. Otherwise only the child's
        // hint is set, and that starts nothing here.
        if (isFirsScreen) {
            isFirsScreen = false;
            setUserVisibleHint(true);
        } else {
            playerFragment.setUserVisibleHint(true);
        }

        TextView titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);
        // An empty title hides the text view. isEmpty is called directly, so mVideoTitle must not
        // be null.
        if (mVideoTitle.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(mVideoTitle);
            titleTextView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (!isVisibleToUser && mPlayer != null) {
            mPlayer.release();
        }

        // playerFragment is null until onCreateView has run, so a visibility hint that comes
        // before the view exists starts nothing.
        if (isVisibleToUser && playerFragment != null) {
            String key = getResources().getString(R.string.youtube_developer_key);
            playerFragment.initialize(key, this);
        }


    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this.mPlayer = player;
        mPlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        mPlayer.setFullscreen(false);
        mPlayer.setShowFullscreenButton(true);
        //проигрывать видео только когда страница стала активной
        if (mVideoId != null) {
            // A restored player only resumes, while a fresh one loads mVideoId.
            if (wasRestored) {
                mPlayer.play();
            } else {
                mPlayer.loadVideo(mVideoId);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // Recoverable errors show the library's error dialog with request code 1. Any other
        // failure only shows a long toast.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(getActivity(), RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(getActivity(), "onInitializationFailure", Toast.LENGTH_LONG).show();
        }
    }

}
