package com.lanretix.pass.launcher.ui.loginDialog;

/**
 * Empty abstract class with no members or bindings of its own.
 */
public abstract class LoginDialogModule {
}
