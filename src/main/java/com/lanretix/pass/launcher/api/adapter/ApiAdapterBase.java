/*
 * Declares an empty abstract class that adds no members.
 */
package com.lanretix.pass.launcher.api.adapter;

public abstract class ApiAdapterBase {
}
