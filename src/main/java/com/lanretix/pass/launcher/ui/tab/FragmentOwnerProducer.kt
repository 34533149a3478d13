/*
 * Returns the same fragment on every call, for use as an owner producer.
 */
package com.lanretix.pass.launcher.ui.tab

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke() = thisViewModels
}
