/*
 * Lists three location permission dialog states: in progress, granted, refused.
 */
package com.lanretix.pass.launcher.entity

enum class LocationPermissionDialogState {
    InProgress,
    Granted,
    Refused
}
