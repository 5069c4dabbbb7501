/*
 * Binds one SelectorArguments value to a callback, so invoking this object delivers that value.
 */
package com.pritetor.capiramobilev3.base.data

class BranchOptionSelectAction(private val onSelect: (SelectorArguments) -> Unit,
    private val option: SelectorArguments) : () -> Unit {
    override fun invoke() {
        onSelect(option)
    }
}
