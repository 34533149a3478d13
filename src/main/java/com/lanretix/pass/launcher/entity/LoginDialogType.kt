/*
 * Names three login dialog kinds: Shopping, Gacha and PonkatsuMission.
 */
package com.lanretix.pass.launcher.entity

enum class LoginDialogType {
    Shopping,
    Gacha,
    PonkatsuMission
}
