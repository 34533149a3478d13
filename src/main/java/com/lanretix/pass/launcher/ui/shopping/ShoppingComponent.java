/*
 * Member-injection entry point the Hilt base uses for ShoppingFragment.
 */
package com.lanretix.pass.launcher.ui.shopping;

public interface ShoppingComponent {
    void inject(ShoppingFragment shoppingFragment);
}
