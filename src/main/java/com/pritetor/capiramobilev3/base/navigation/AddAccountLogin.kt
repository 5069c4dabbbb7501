/*
 * Exposes mainViewModel.performAccountLogin as a (String, String) -> Unit callback, forwarding
 * barcode and then pin in that order.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class AddAccountLogin(
    private val mainViewModel: MainViewModel
): (String, String) -> Unit{

    override fun invoke(barcode: String, pin: String) {
        mainViewModel.performAccountLogin(barcode, pin)
    }
}
