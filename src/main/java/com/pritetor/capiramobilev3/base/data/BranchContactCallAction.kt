/*
 * A no-argument callable that reports the contact choice "call" to its callback.
 */
package com.pritetor.capiramobilev3.base.data

class BranchContactCallAction(private val onSelect: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        onSelect("call")
    }

}
