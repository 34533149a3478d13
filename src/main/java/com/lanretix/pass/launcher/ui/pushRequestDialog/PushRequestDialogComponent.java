/*
 * Declares the injection entry point that HiltPushRequestDialog.injectOnce calls.
 */
package com.lanretix.pass.launcher.ui.pushRequestDialog;

public interface PushRequestDialogComponent {
  void inject(PushRequestDialogFragment pushRequestDialogFragment);
}
