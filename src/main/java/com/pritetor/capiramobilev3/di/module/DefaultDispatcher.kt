/*
 * Qualifier that selects the Dispatchers.Default binding from DispatcherModule.
 */
package com.pritetor.capiramobilev3.di.module

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
