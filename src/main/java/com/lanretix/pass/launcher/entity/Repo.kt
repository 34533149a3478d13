/*
 * Pairs an integer id with a name; equality compares both values.
 */
package com.lanretix.pass.launcher.entity

data class Repo(
    val id: Int,
    val name: String
)
