package com.pritetor.capiramobilev3.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

/**
 * Binds a plain Context to the current activity for the activity component.
 */
@Module
@InstallIn(ActivityComponent::class)
object ContextModule {
    /**
     * Lets consumers inject a plain Context and receive the activity rather than the application
     * context.
     */
    @Provides
    fun provideContext(@ActivityContext context: Context): Context = context
}
