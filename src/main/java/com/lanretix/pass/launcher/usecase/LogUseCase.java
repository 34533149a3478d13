/*
 * Declares log handling: recording LogData, reading the pending logs, file path and tag, checking
 * whether upload is enabled, and uploading as a suspend call.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.log.LogData;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface LogUseCase {
    List getPendingLogs();

    String getLogFilePath();

    String getLogTag();

    boolean isLogUploadEnabled();

    void recordLog(LogData logData);

    Object uploadLogs(Continuation continuation);
}
