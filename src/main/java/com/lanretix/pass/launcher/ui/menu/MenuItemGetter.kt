/*
 * Callable over a list that indexes it, then returns null.
 */
package com.lanretix.pass.launcher.ui.menu

class MenuItemGetter(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
