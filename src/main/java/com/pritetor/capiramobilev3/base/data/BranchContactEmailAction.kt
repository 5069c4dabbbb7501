/*
 * A no-argument callable that passes "email" to the supplied selection callback.
 */
package com.pritetor.capiramobilev3.base.data

class BranchContactEmailAction(private val onSelect: (String) -> Unit) : () -> Unit{
    override fun invoke() {
        onSelect("email")
    }

}
