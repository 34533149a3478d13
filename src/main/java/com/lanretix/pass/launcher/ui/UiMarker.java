/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package com.lanretix.pass.launcher.ui;

public interface UiMarker {
}
