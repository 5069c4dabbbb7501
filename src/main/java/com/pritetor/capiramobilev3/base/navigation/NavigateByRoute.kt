package com.pritetor.capiramobilev3.base.navigation


/**
 * Adapted reference: the target declares two String parameters but this exposes only one, so the
 * second takes its default.
 */
internal class NavigateByRoute(private val receiver: Any) :
    (String) -> Unit {
    override fun invoke(p1: String): Unit = (this.receiver as NavigationManager).navigateByRoute(p1)
}
