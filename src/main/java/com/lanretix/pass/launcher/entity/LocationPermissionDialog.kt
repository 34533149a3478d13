/*
 * Wraps one permission dialog state as a single comparable value.
 */
package com.lanretix.pass.launcher.entity

data class LocationPermissionDialog(
    val dialogState: LocationPermissionDialogState
)
