package com.pritetor.capiramobilev3.base

/**
 * No-op callback for [DialogStateHolder.showSelfCheckoutErrorDialog].
 */
internal object SelfCheckoutErrorEmptyAction : () -> Unit {
    /**
     * Does nothing and returns Unit; it is a single shared instance, so no state.
     */
    override fun invoke() = Unit
}
