package com.pritetor.capiramobilev3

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
import com.pritetor.capiramobilev3.base.data.V3Logger
import com.pritetor.capiramobilev3.base.network.V3NetworkCaller
import com.pritetor.capiramobilev3.base.network.V3NetworkCore
import com.pritetor.capiramobilev3.base.network.V3NetworkInterfaceManager
import com.pritetor.capiramobilev3.base.network.V3NetworkResponseManager

private val debug = V3Logger("MainViewModel")

// This function is used to get a mock MainViewModel instance for preview purposes.
@Composable
fun getMockMainViewModel(): MainViewModel {

    // Create local context for composable
    val context = LocalContext.current

    // Necessary functions
    val sharedPreferenceFunctions = SharedPreferenceFunctions(context)
    val contextFunctions = ContextFunctions(context)

    // State holders
    val dialogStateHolder = DialogStateHolder()
    val filterStateHolder = FilterStateHolder()
    val accountStateHolder = AccountStateHolder()
    // Config comes first because the Firebase, device info and network interface holders all take
    // it.
    val configStateHolder = ConfigStateHolder(contextFunctions, sharedPreferenceFunctions)
    val firebaseStateHolder = FirebaseStateHolder(configStateHolder, sharedPreferenceFunctions, context)
    val loadingStateHolder = LoadingStateHolder()
    val deviceInfoStateHolder = DeviceInfoStateHolder(configStateHolder)

    // Network
    val v3NetworkCore = V3NetworkCore()
    val v3NetworkInterfaceManager = V3NetworkInterfaceManager(
        configStateHolder,
        v3NetworkCore
    )
    val v3NetworkResponseManager = V3NetworkResponseManager()
    val v3NetworkCaller = V3NetworkCaller(
        v3NetworkInterfaceManager,
        v3NetworkResponseManager
    )

    // Create a new MainViewModel instance with the provided parameters.
    return MainViewModel(
        configStateHolder = configStateHolder,
        firebaseStateHolder = firebaseStateHolder,
        loadingStateHolder = loadingStateHolder,
        dialogStateHolder = dialogStateHolder,
        deviceInfoStateHolder = deviceInfoStateHolder,
        accountStateHolder = accountStateHolder,
        filterStateHolder = filterStateHolder,
        interfaceManager = v3NetworkInterfaceManager,
        caller = v3NetworkCaller
    )
}
