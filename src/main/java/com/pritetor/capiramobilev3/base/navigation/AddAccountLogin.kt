package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/**
 * Function adapter that forwards two strings unchanged to performAccountLogin.
 */
class AddAccountLogin(
    private val mainViewModel: MainViewModel
): (String, String) -> Unit{

    override fun invoke(p1: String, p2: String) {
        mainViewModel.performAccountLogin(p1, p2)
    }
}
