/*
 * Formats a count of seconds as clock text, with minutes padded to two digits when under an hour
 * and an unpadded hour field otherwise.
 */
package com.lanretix.pass.launcher.extension;

public abstract class TimeFormatter {
    public static final String formatTime(int totalSeconds) {
        // For example, 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "1:02:05".
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        Object result = null;
        // Without hours, 125 gives "02:05"; result starts as a String or an Integer and becomes a
        // String through concatenation.
        if (!(hours > 0)) {
            if (minutes < 10) {
                result = "0" + minutes;
            } else {
                result = Integer.valueOf(minutes);
            }
            if (seconds < 10) {
                result = result + ":0" + seconds;
            } else {
                result = result + ":" + seconds;
            }
        } else {
            if (minutes < 10) {
                result = (("" + hours) + ":0" + minutes) + (seconds < 10 ? ":0" : ":") + seconds;
            } else {
                result = (hours + ":" + minutes) + (seconds < 10 ? ":0" : ":") + seconds;
            }
        }
        return result.toString();
    }
}
