/*
 * Maps each logging target to the string key that getTarget returns.
 */
package com.lanretix.pass.launcher.log.entity;

public enum LogTarget {
    START("start"),
    STOP("stop"),
    LIST("tab_play_cell"),
    /**
     * The sound-on and sound-off entries share one key, so getTarget alone cannot tell them apart;
     * the same holds for the fullscreen sound pair.
     */
    LIST_SOUND_ON("header_video_tab_sound_button"),
    LIST_SOUND_OFF("header_video_tab_sound_button"),
    LIST_CLOSE("header_video_tab_cancel_button"),
    FULLSCREEN_DETAIL("full_screen_detail"),
    FULLSCREEN_SOUND_ON("header_video_full_screen_sound_button"),
    FULLSCREEN_SOUND_OFF("header_video_full_screen_sound_button"),
    FULLSCREEN_CLOSE("header_video_full_screen_cancel_button"),
    END_CARD("end_card_cell"),
    END_CARD_DETAIL("end_card_detail");

    private final String target;

    LogTarget(String target) {
        this.target = target;
    }

    public final String getTarget() {
        return this.target;
    }
}
