package com.lanretix.pass.launcher.ui.video;

/**
 * This enum represents the state of the video player on UI.
 */
public enum VideoState {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    LOADING,

    STAND_BY,

    PAUSE,

    START,

    ENDED,

    ;
}
