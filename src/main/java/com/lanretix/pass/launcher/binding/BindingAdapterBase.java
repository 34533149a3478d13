/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.lanretix.pass.launcher.binding;

public abstract class BindingAdapterBase {
}
