package com.pritetor.capiramobilev3.base.navigation

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted reference: the target declares two String parameters but this exposes only one, so the
 * second takes its default.
 */
internal class NavigateByRoute(receiver: Any) :
    AdaptedFunctionReference(
        1,
        receiver,
        NavigationManager::class.java,
        "navigateByRoute",
        "navigateByRoute(Ljava/lang/String;Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    override fun invoke(p1: String): Unit = (this.receiver as NavigationManager).navigateByRoute(p1)
}
