/*
 * Unchecked LOLaException with a message only; its code stays 0.
 */
package com.lanretix.android.lola.secure.exception;

public class InvalidParameterException extends LOLaException {

    public InvalidParameterException(String message) {
        super(message);
    }
}
