/*
 * Immutable value pairing an integer id with a name; equality compares both fields.
 */
package com.lanretix.pass.launcher.data

data class Repo(val id: Int, val name: String)
