/*
 * Binds a Branch to a callback; invoking the object passes that same Branch to it.
 */
package com.pritetor.capiramobilev3.base.data

class BranchSelectionAction(private val onSelect: (Branch) -> Unit,
                            private val branch: Branch) : () -> Unit {
    override fun invoke() {
        onSelect(branch)
    }

}
