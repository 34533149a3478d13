/*
 * Member injection entry point for the menu fragment.
 */
package com.lanretix.pass.launcher.ui.menu;

public interface MenuInjector {
  void inject(MenuFragment fragment);
}
