/*
 * Wraps a callback so that invoking this no-argument function reports "sms".
 */
package com.pritetor.capiramobilev3.base.data

class BranchContactSmsAction(private val onSelect: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        onSelect("sms")
    }

}
