/*
 * Declares one callback with no arguments and no result, run through execute.
 */
package com.lanretix.pass.launcher;

public interface Action {
    void execute();
}
