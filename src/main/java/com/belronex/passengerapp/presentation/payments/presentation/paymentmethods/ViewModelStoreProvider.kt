/*
 * Gives the host activity's `ViewModelStore` on demand, so view models created through it outlive
 * one fragment. Invoking it before attachment throws.
 */
package com.belronex.passengerapp.presentation.payments.presentation.paymentmethods

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
