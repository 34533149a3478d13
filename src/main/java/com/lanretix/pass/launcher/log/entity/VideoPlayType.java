/*
 * Distinguishes automatic video playback from playback started once again.
 */
package com.lanretix.pass.launcher.log.entity;

public enum VideoPlayType {
    VIDEO_AUTO_PLAY,
    VIDEO_ONCE_AGAIN
}
