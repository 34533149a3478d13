package com.lanretix.pass.launcher.repository

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import auth.SessionCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.lanretix.pass.launcher.extension.formatDate
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.log.AppLogPayload
import com.lanretix.pass.launcher.log.DebugLog
import com.lanretix.pass.launcher.log.LogAdapterFactory
import com.lanretix.pass.launcher.log.LogCache
import com.lanretix.pass.launcher.log.entity.LogEntryAdapterFactory
import com.lanretix.pass.launcher.util.AwsConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import timber.log.Timber

interface KinesisLogRepository {
    fun log(payload: AppLogPayload)
}
