/*
 * Serializes app log payloads to JSON and sends them to a Kinesis stream through a recorder that
 * stores records in a private app directory. log serializes on the caller's thread and hands the
 * JSON to a save worker thread. Each save schedules a debounced submit on a second worker thread.
 * In staging mode each payload is also logged and pushed to LogCache.
 */
package com.lanretix.pass.launcher.repository.log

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
import com.lanretix.pass.launcher.repository.KinesisLogRepository
import timber.log.Timber

class KinesisLogger(
    private val context: Context
) : KinesisLogRepository {

    private val credentialsProvider by lazy {
        SessionCredentialsProvider(context.applicationContext)
    }

    /**
     * Records are kept on disk under the private kinesis directory until submitAllRecords sends
     * them.
     */
    private val kinesisRecorder by lazy {
        KinesisRecorder(
            context.getDir(KINESIS_LOG_DIR_NAME, Context.MODE_PRIVATE),
            AwsConfig.getRegion(),
            credentialsProvider
        )
    }

    private val moshiAppLogPayloadAdapter: JsonAdapter<AppLogPayload> by lazy {
        Moshi.Builder()
            .add(LogAdapterFactory())
            .add(KotlinJsonAdapterFactory()).build()
            .adapter(AppLogPayload::class.java)
    }

    /**
     * Each handler has its own HandlerThread, started on first use and never quit, so saves and
     * submits each run one at a time on separate threads.
     */
    private val saveHandler: Handler by lazy {
        Handler(
            HandlerThread(javaClass.simpleName + "SaveWorker").run {
                start()
                looper
            }
        )
    }

    private val submitHandler: Handler by lazy {
        Handler(
            HandlerThread(javaClass.simpleName + "SubmitWorker").run {
                start()
                looper
            }
        )
    }

    override fun log(payload: AppLogPayload) {
        val logJson = moshiAppLogPayloadAdapter.toJson(payload)

        if (isStagingMode) {
            writeDebugLog(logJson, payload)
        }

        // The payload is already serialized, so the queued record is fixed at the moment log was
        // called.
        saveHandler.post {
            saveLogRecord(logJson)
        }
    }

    private fun writeDebugLog(logJson: String, payload: AppLogPayload) {
        Timber.d(logJson)

        // The timestamp is treated as seconds and multiplied by 1000 for Date; a timestamp of 60
        // becomes 60000 ms.
        val debugLog = DebugLog(
            action = payload.action,
            data = payload.data,
            network = payload.network,
            date = Date(payload.timestamp.times(1000L)).formatDate("yyyy-MM-dd HH:mm:ss")
        )
        val debugLogJson = Moshi.Builder()
            .add(LogEntryAdapterFactory())
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DebugLog::class.java).toJson(debugLog)
        LogCache.getInstance().addLog(debugLogJson)
    }

    private fun saveLogRecord(logJson: String) {
        // A failed save is only logged, and a submit is still scheduled so that records stored
        // earlier are still sent.
        try {
            kinesisRecorder.saveRecord(logJson, AwsConfig.getStreamName())
        } catch (e: Throwable) {
            Timber.e(e)
        }
        scheduleSubmit()
    }

    private fun scheduleSubmit() {
        // Clearing pending callbacks makes this a debounce: saves at 0, 400 and 900 ms yield a
        // single submit at 1900 ms.
        submitHandler.removeCallbacksAndMessages(null)
        submitHandler.postDelayed(
            { submitPendingLogs() },
            SUBMIT_REQUEST_DELAY
        )
    }

    private fun submitPendingLogs() {
        Timber.d("submit log to kinesis")
        try {
            kinesisRecorder.submitAllRecords()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    companion object {
        const val KINESIS_LOG_DIR_NAME = "kinesis"
        const val SUBMIT_REQUEST_DELAY: Long = 1000
    }
}
