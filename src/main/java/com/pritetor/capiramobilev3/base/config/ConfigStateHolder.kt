/*
 * Holds the app's active V3Config, the appcode and libcode derived from it, and a StateFlow of
 * ConfigState that drives startup. configStateHandler collects that flow on a background coroutine
 * and moves it from Initial through PrepareCaches to either library selection or ConsumeCaches and
 * then DownloadConfiguration. States it has no case for are ignored here. handleConfigLastUpdated
 * decides whether to fetch the remote config through the supplied callback. handleConfigString
 * then parses the result, replaces the active config, writes it to disk and invokes the restart
 * callback. appcode and libcode are plain fields, so they change only when setConfig or
 * setSelectedLibrary recomputes them.
 */
package com.pritetor.capiramobilev3.base.config

import com.pritetor.capiramobilev3.base.data.ContextFunctions
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.V3Logger
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.isJSONValid
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

@Singleton
class ConfigStateHolder @Inject constructor(
    private val contextFunctions: ContextFunctions,
    internal val sharedPreferenceFunctions: SharedPreferenceFunctions,
) {
    companion object {
        private const val LOG_TITLE = "ConfigStateHolder"
        private val logger = V3Logger(LOG_TITLE)

        private const val URL_SCHEME = "https://"
    }

    /**
     * Loaded once at construction from contextFunctions and replaced only through setConfig.
     */
    private var activeConfig: V3Config = contextFunctions.getV3Config()

    var appcode = activeConfig.appCode ?: ""

    /**
     * A saved, non-empty library selection wins; otherwise the code comes from the config's
     * libraryConfiguration.
     */
    var libcode = (sharedPreferenceFunctions.getSelectedLibrary()?.libcode?.takeIf {
        it.isNotEmpty()
    } ?: activeConfig.libraryConfiguration?.libCode).toString()

    val config: V3Config
        get() {
            return activeConfig
        }

    val baseUrl: String?
        get() {
            val url = config.apiHost
            return when{
                url != null -> URL_SCHEME + url
                else -> null
            }
        }


    private val _configState = MutableStateFlow<ConfigState>(ConfigState.Initial)
    val configState: StateFlow<ConfigState> = _configState

    private fun setConfig(newConfig: V3Config) {
        activeConfig = newConfig
        appcode = newConfig.appCode.orEmpty()
        // The fallback here checks the new config's library list, unlike setSelectedLibrary, which
        // falls back to libraryConfiguration.libCode.
        libcode = sharedPreferenceFunctions
            .getSelectedLibrary()
            ?.libcode
            ?.takeIf { it.isNotEmpty() }
            ?: getLibCode(newConfig)
    }

    /**
     * Keeps the saved code only if the config lists it, else takes the first library's code. For
     * example, saved "A" with libraries [B, C] gives "B", and a null or empty list gives an empty
     * string.
     */
    private fun getLibCode(config: V3Config): String {
        val selectedLibCode = sharedPreferenceFunctions.getSelectedLibrary()?.libcode
        val defaultLibCode = config.libraries?.firstOrNull()?.libcode.orEmpty()

        return when {
            selectedLibCode != null &&
                    config.libraries?.any { it.libcode == selectedLibCode } == true -> selectedLibCode

            else -> defaultLibCode
        }
    }


    /**
     * Rereads the saved selection so appcode and libcode follow a library chosen after
     * construction.
     */
    internal fun setSelectedLibrary() {
        appcode = config.appCode.orEmpty()
        libcode = (sharedPreferenceFunctions.getSelectedLibrary()?.libcode.takeIf {
            it?.isNotEmpty() ?: false
        } ?: config.libraryConfiguration?.libCode).toString()
    }

    private fun saveRunningConfigToDisk() {
        //Save config to file
        contextFunctions.createJsonFile(getConfigJSON())
    }

    private fun getConfigJSON(): String {
        return Gson().toJson(config)
    }

    /**
     * Determines if the current loaded config is the stale configuration
     * @param lastUpdated the new config lastUpdated property
     * */
    private fun isConfigStale(lastUpdated: Int): Boolean {
        // The config is stale when the server's value is newer, or when libcode differs from the
        // first listed library's code.
        return lastUpdated > activeConfig.lastUpdated
                || !(this.libcode == (config.libraries?.firstOrNull()?.libcode ?: ""))
    }

    fun setConfigState(newConfigState: ConfigState) {
        _configState.value = newConfigState
    }

    fun isFirebaseReportingEnabled() : Boolean{
        // The setting disables reporting, so reporting is on unless the flag is 1.
        return !getBoolean(
            config.libraryConfiguration?.screenConfig?.system?.firebaseDisableAnalyticsReporting
        )
    }

    fun setConfigFromJSON(json: String) {
        val newConfig = Gson().fromJson(json, V3Config::class.java)
        setConfig(newConfig)
    }

    /*****
     * Handle the V3 Config File received as a String from the server
     *****/
    fun handleConfigString(response: Response<ResponseBody>, restartRetrofit: () -> Unit) {
        // The body can be read only once. A null body is treated as a network error.
        val remoteConfigJson: String? = response.body()?.string()
        if (remoteConfigJson != null) {
            if (isJSONValid(remoteConfigJson)) {
                // Setting the config must come before saving, since getConfigJSON serializes the
                // active config. Invalid JSON keeps the old config but still reaches
                // DisplayFullyLoadedScreen.
                setConfigFromJSON(remoteConfigJson)
                saveRunningConfigToDisk()
                restartRetrofit()
            }
            setConfigState(ConfigState.DisplayFullyLoadedScreen)

        } else {
            setConfigState(ConfigState.NetworkError)
        }
    }

    /**
     * Handle the last time the remote configuration was updated as well as
     * run the required logic
     * **/
    fun handleConfigLastUpdated(
        response: V3ConfigLastUpdateResponse,
        forceDownloadConfig: Boolean,
        getV3ConfigString: () -> Unit
    ) {
        // A missing lastUpdated becomes Int.MIN_VALUE, which is never newer than the local value.
        // For example, local 10 with server 12 is stale, but with a missing value only the libcode
        // check can trigger a download.
        val lastUpdated: Int = response.lastUpdated ?: Int.MIN_VALUE
        if (isConfigStale(lastUpdated) || forceDownloadConfig) {
            getV3ConfigString()
        } else {
            setConfigState(ConfigState.DisplayFullyLoadedScreen)
        }
    }


    fun configStateHandler() {
        val function = logger.Function("ConfigStateHandler")
        // Each call starts another collector. StateFlow emits its current value first, so
        // collecting starts from whatever state is current.
        CoroutineScope(Dispatchers.Default).launch {
            // Handlers set the next state from inside collect, so Initial runs on through
            // PrepareCaches and ConsumeCaches to DownloadConfiguration without outside input.
            configState.collect { state ->
                function.logState("$state")
                when (state) {
                    is ConfigState.Initial -> setConfigState(ConfigState.PrepareCaches)
                    is ConfigState.PrepareCaches -> {
                        val selectedLibrary = sharedPreferenceFunctions.getSelectedLibrary()
                        val libraries = config.libraries ?: emptyList()
                        when {
                            // The selection screen is shown only when nothing is saved and there
                            // are two or more libraries. With zero or one library, the flow goes
                            // straight on.
                            selectedLibrary == null && libraries.size > 1 -> {
                                setConfigState(ConfigState.DisplayLibrarySelectionScreen)
                            }
                            else -> {
                                setConfigState(ConfigState.ConsumeCaches)
                            }
                        }
                    }
                    is ConfigState.ConsumeCaches -> {
                        setSelectedLibrary()
                        // This passes false, while SetLibrary passes true after a library is
                        // picked.
                        setConfigState(ConfigState.DownloadConfiguration(false))
                    }

                    is ConfigState.SetLibrary -> {
                        setSelectedLibrary()
                        setConfigState(ConfigState.DownloadConfiguration(true))
                    }

                    is ConfigState.NetworkError -> {
                        // No next state is set, so the flow rests at NetworkError until another
                        // caller sets a state.
                        setSelectedLibrary()
                    }
                    else -> {}
                }
            }
        }
    }

}
