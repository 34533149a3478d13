/*
 * Enumerates the kinds of video event: impression, start, stop and finish.
 */
package com.lanretix.pass.launcher.log.entity;

public enum VideoEventType {
    IMPRESSION,
    START,
    STOP,
    FINISH
}
