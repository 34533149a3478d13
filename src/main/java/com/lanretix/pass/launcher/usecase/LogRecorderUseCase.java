/*
 * Records one LogData event through a single synchronous method.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.log.LogData;

public interface LogRecorderUseCase {
    void recordEvent(LogData logData);
}
