/*
 * Playback and display commands a video player view must implement for callers.
 */
package com.lanretix.pass.launcher.ui.video;

public interface VideoPlayerControls {
    void setMuted(boolean mute);

    void setVolume(float volume);

    void showStandBy();

    void showLoading();

    void play();

    void pause();

    void release();

    void showEnded();
}
