/*
 * Serves as the Hilt application root and gives WorkManager a configuration whose worker factory
 * is Hilt's, so workers can be built with injected dependencies.
 */
package com.pritetor.capiramobilev3.di

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class CoreApplication : Hilt_CoreApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
