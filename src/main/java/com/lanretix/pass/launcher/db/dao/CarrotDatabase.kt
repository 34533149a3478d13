/*
 * Room database declaration; Room generates the bodies of these three abstract DAO getters.
 */
package com.lanretix.pass.launcher.db.dao

import androidx.room.RoomDatabase

abstract class CarrotDatabase : RoomDatabase() {
    abstract fun getUserDao(): ArticleDao
    abstract fun getTokenDao(): NoticeReadDao
    abstract fun getPendingDao(): CarrotDao
}
