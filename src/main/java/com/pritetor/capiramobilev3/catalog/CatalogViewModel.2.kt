package com.pritetor.capiramobilev3.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.DialogStateHolder
import com.pritetor.capiramobilev3.base.FilterStateHolder
import com.pritetor.capiramobilev3.base.FirebaseStateHolder
import com.pritetor.capiramobilev3.base.LoadingStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.ContextFunctions
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.network.V3NetworkCaller
import com.pritetor.capiramobilev3.base.network.V3NetworkCore
import com.pritetor.capiramobilev3.base.network.V3NetworkInterfaceManager
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManager

/**
 * Builds a CatalogViewModel with freshly constructed collaborators on every call, so state is not
 * shared with the running app's holders; it reads LocalContext and therefore must be called from
 * composition.
 */
@Composable
fun getMockCatalogViewModel(): CatalogViewModel {
    val context = LocalContext.current
    val sharedPrefs = SharedPreferenceFunctions(context)
    val contextFunctions = ContextFunctions(context)
    val filterStateHolder = FilterStateHolder()
    val dialogStateHolder = DialogStateHolder()
    val accountStateHolder = AccountStateHolder()
    // The config holder is created before the firebase, device-info and network-interface holders
    // because each of them takes it as a constructor argument.
    val configStateHolder = ConfigStateHolder(contextFunctions, sharedPrefs)
    val firebaseStateHolder =
        FirebaseStateHolder(configStateHolder, sharedPrefs, context)
    val loadingStateHolder = LoadingStateHolder()
    val deviceInfoStateHolder = DeviceInfoStateHolder(configStateHolder)
    val networkCore = V3NetworkCore()
    val networkInterfaceManager = V3NetworkInterfaceManager(configStateHolder, networkCore)
    val responseManager = V3NetworkResponseManager()
    // The caller depends on both the interface manager and the response manager, so those two are
    // built first.
    val networkCaller = V3NetworkCaller(networkInterfaceManager, responseManager)

    return CatalogViewModel(
        configStateHolder,
        loadingStateHolder,
        dialogStateHolder,
        firebaseStateHolder,
        deviceInfoStateHolder,
        accountStateHolder,
        filterStateHolder,
        networkInterfaceManager,
        networkCaller
    )
}
