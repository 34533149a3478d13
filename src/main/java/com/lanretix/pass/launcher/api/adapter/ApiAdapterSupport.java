/*
 * Declares an abstract class whose body is empty, adding no members.
 */
package com.lanretix.pass.launcher.api.adapter;

public abstract class ApiAdapterSupport {

}
