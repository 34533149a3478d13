/*
 * Unchecked LOLaException with a message only; its code stays 0.
 */
package com.lanretix.android.lola.secure.exception;

public class NotInitializedException extends LOLaException {

    public NotInitializedException(String message) {
        super(message);
    }
}
