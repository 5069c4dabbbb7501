/*
 * Qualifier selecting the Dispatchers.Main binding; unlike the other two dispatcher qualifiers it
 * is retained at runtime.
 */
package com.pritetor.capiramobilev3.di.module

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
