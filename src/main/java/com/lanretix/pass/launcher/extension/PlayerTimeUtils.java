/*
 * Converts an ExoPlayer's duration and playback position from milliseconds to whole seconds,
 * returning 0 for a null player or an unknown duration.
 */
package com.lanretix.pass.launcher.extension;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class PlayerTimeUtils {
    public static final int getDurationSeconds(ExoPlayer player) {
        long duration;
        // -9223372036854775807L marks a duration that is not known yet
        if (player == null || (duration = player.getDuration()) == 0 || duration == -9223372036854775807L) {
            return 0;
        }
        // Integer division truncates, so 59999 ms gives 59 seconds.
        return (int) (duration / 1000);
    }

    public static final int getCurrentPositionSeconds(ExoPlayer player) {
        long currentPosition;
        if (player == null || (currentPosition = player.getCurrentPosition()) == 0) {
            return 0;
        }
        // Truncates the same way, so 1500 ms becomes 1.
        return (int) (currentPosition / 1000);
    }
}
