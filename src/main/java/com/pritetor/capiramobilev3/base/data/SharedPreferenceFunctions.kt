/*
 * Keeps the app's local state in one encrypted preferences file, with each value stored under a
 * fixed key as a Gson JSON string or a primitive. That state covers device info, saved patron
 * accounts, the selected library, alert topic and hash lists, and launch and review counters.
 * initializeStorageStateObserver must be called with the view model: it reports device info, then
 * collects the view model's storageState and runs the matching storage action. It hands results
 * back through view model callbacks such as updatePatronList. Patron list changes go through
 * updateCachedPatronList, which writes the list and then reports it with the default patron read
 * back from storage. Most readers catch a parse failure, log it and fall back to null, an empty
 * list or a default object.
 */
package com.pritetor.capiramobilev3.base.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.alerts.data.Alerts
import com.pritetor.capiramobilev3.model.client.Patron
import com.pritetor.capiramobilev3.model.client.PatronAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

private val debug = V3Logger("V3StorageManager")

/**
 * One shared instance, so all callers use the same preferences file and mainViewModel reference.
 */
@Singleton
class SharedPreferenceFunctions @Inject constructor(@ApplicationContext private val context: Context) {

    // Built when the singleton is constructed, so the master key and encrypted file are set up
    // before any method runs; every read and write below goes through this one instance.
    private val sharedPref = getSharedPreferences()
    // Set only by initializeStorageStateObserver; the observer reads it, so it must be assigned
    // before storageStateObserver launches.
    private lateinit var mainViewModel: MainViewModel

    // Opens the file "V3" with key names encrypted by AES256-SIV and values by AES256-GCM, under
    // the default master key alias. SIV is deterministic, so a key name always maps to the same
    // stored name and lookups work.
    private fun getSharedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        return EncryptedSharedPreferences.create(
            context,
            "V3",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    //Perform all necessary actions on storage based on StorageState.
    fun initializeStorageStateObserver(mainViewModel: MainViewModel) {
        val f = debug.Function("V3StorageManager")
        this.mainViewModel = mainViewModel
        // The device info is passed to the view model before the observer starts, and an alert
        // answer to it may replace the view model's state before then, so the state taken here
        // (Initialize at start) is handled first.
        val firstState = mainViewModel.storageState.value
        // passDeviceInfo runs synchronously and calls back at once, so the view model has the
        // device info and first-launch flag before any storage state is handled.
        passDeviceInfo { deviceInfo, previouslyLaunched ->
            mainViewModel.initializeDeviceInfo(deviceInfo, previouslyLaunched)
        }
        storageStateObserver(firstState)
    }

    private fun storageStateObserver(firstState: StorageState?) {
        val f = debug.Function("storageStateObserver")
        // This scope is never cancelled, so the collector lives as long as the process. Calling
        // initializeStorageStateObserver twice starts a second collector that handles every state
        // twice. It starts at once with firstState, which the view model's current state repeats
        // unless a network answer has replaced it.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // Handles one state per emission on the main thread; distinctUntilChanged skips a
            // state equal to the one just handled, so the seeded firstState is not run twice when
            // the view model still holds it.
            mainViewModel.storageState.onStart { emit(firstState) }.distinctUntilChanged().collect {
                when (it) {
                    is StorageState.AddPatron -> {
                        //Navigate back once a new patron has been stored
                        f.logState("StorageState.AddPatron")
                        // savePatron calls onFinish only when the patron was not already stored,
                        // so a duplicate add neither updates the list nor navigates back.
                        savePatron(
                            it.patron,
                            mainViewModel::updatePatronList,
                            {
                                mainViewModel.navigateByRoute("back")
                            })
                    }

                    is StorageState.RemovePatron -> {
                        f.logState("StorageState.RemovePatron")
                        // Removes by equality and always rewrites and reports the list, even when
                        // the patron is not found; the default patron is cleared if its barcode
                        // matches.
                        removePatron(it.patron, mainViewModel::updatePatronList)
                    }

                    is StorageState.RemovePatronWithBarcode -> {
                        // Unlike the branch above, nothing is written or reported when no stored
                        // patron has this barcode.
                        removePatron(it.barcode, mainViewModel::updatePatronList)
                    }

                    is StorageState.SetDefaultPatron -> {
                        f.logState("StorageState.SetDefaultPatron")
                        // Only stores the default; the view model gets it with the next patron
                        // list update.
                        setDefaultPatron(it.patron)
                    }

                    StorageState.RefreshPatronList -> {
                        f.logState("StorageState.RefreshPatronList")
                        // Nothing reaches the view model when the stored list is empty.
                        refreshPatronList(mainViewModel::updatePatronList)
                    }

                    is StorageState.SilentRefreshPatronList -> {
                        f.logState("StorageState.SilentRefreshPatronList")
                        // The patrons carried by the state replace the stored list and are
                        // reported with the stored default.
                        updateCachedPatronList(
                            it.patrons.toMutableList(),
                            mainViewModel::updatePatronList
                        )
                    }

                    is StorageState.Initialize -> {
                        f.logState("StorageState.Initialize")
                        // With no saved patrons nothing happens; otherwise the stored list is
                        // reported at once and also handed to the view model's
                        // silentRefreshPatronList.
                        val patrons = getPatronList()
                        if (patrons.isNotEmpty()) {
                            refreshPatronList(mainViewModel::updatePatronList)
                            mainViewModel.silentRefreshPatronList(patrons)
                        }
                    }

                    is StorageState.SaveAlertTopicPreferences -> {
                        f.logState("StorageState.SaveAlertTopicPreferences")
                        // Topic IDs go both to their own keys, which getCurrentDeviceInfo reads,
                        // and into the saved device info, which passDeviceInfo compares against;
                        // updating both keeps the two equal, so this change alone does not show up
                        // as a difference on the next launch.
                        val deviceInfo = getSavedDeviceInfo()
                        deviceInfo.topicIds = it.topicIds
                        deviceInfo.acknowledgedTopicIds = it.acknowledgedTopicIds
                        saveTopicIDs(it.topicIds)
                        saveAcknowledgedTopicIDs(it.acknowledgedTopicIds)
                        saveDeviceInfo(deviceInfo)
                    }

                    is StorageState.ProcessAlerts -> {
                        f.logState("StorageState.CheckScheduledAlertsForDisplay")
                        // Only alerts whose hash has not been stored before reach the view model
                        // for display.
                        prepareAlerts(it.scheduledAlerts) {
                            mainViewModel.displayScheduledAlerts(it, context)
                        }
                    }

                    // A null state, such as a null firstState seed, is ignored.
                    null -> {}
                }
            }
        }
    }

    // Writes under a caller-chosen key in the same file; a key equal to one in the companion
    // object would overwrite that value.
    fun putLong(key: String, value: Long) {
        sharedPref.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPref.getLong(key, defaultValue)
    }

    // Returns null when nothing is saved, since Gson gives null for a null string, and also when
    // parsing fails.
    fun getSelectedLibrary(): Library? {
        val f = debug.Function("getSelectedLibrary")
        return try {
            val json = sharedPref.getString("library", null)
            val type = object : TypeToken<Library>() {}.type
            Gson().fromJson<Library>(json, type)
        } catch (e: Exception) {
            f.logError(e.toString())
            null
        }
    }

    fun saveSelectedLibrary(library: Library) {
        val f = debug.Function("saveSelectedLibrary")
        sharedPref.edit().putString("library", Gson().toJson(library)).apply()
        f.logAction("Saved selected library")
    }

    fun resetSelectedLibrary() {
        val f = debug.Function("resetSelectedLibrary")
        // Putting null removes the key, so getSelectedLibrary returns null afterwards.
        sharedPref.edit().putString("library", null).apply()
        f.logAction("Reset selected library")
    }

    //Pass device info regardless of launch stage, status or changes.
    private fun passDeviceInfo(onComplete: (V3DeviceInfo, Boolean) -> Unit) {
        val f = debug.Function("handleDeviceInfo")
        val savedDeviceInfo = getSavedDeviceInfo()
        val currentDeviceInfo = getCurrentDeviceInfo()
        // The saved info is rewritten only when it is still the default (nothing stored or
        // unreadable) or differs from the info built now, e.g. after the SDK version changes or a
        // new Firebase token is stored. Either way the callback gets the current info.
        if (savedDeviceInfo == V3DeviceInfo() || savedDeviceInfo != currentDeviceInfo) {
            // checkPreviouslyLaunched runs once per pass and sets the launched flag, so the first
            // pass after install or after resetTopicIds reports false and later passes report
            // true.
            onComplete(currentDeviceInfo, checkPreviouslyLaunched())
            saveDeviceInfo(currentDeviceInfo)
            f.logAction("Saving device info")
        } else {
            onComplete(currentDeviceInfo, checkPreviouslyLaunched())
        }
        // Publishes the current info on DeviceInfo.data after the callback has run.
        DeviceInfo.data = currentDeviceInfo
    }

    // Falls back to a new default V3DeviceInfo when nothing is stored or the JSON can't be read;
    // passDeviceInfo treats that default as nothing saved.
    internal fun getSavedDeviceInfo(): V3DeviceInfo {
        val f = debug.Function("getSavedDeviceInfo")
        var deviceInfo = V3DeviceInfo()
        try {
            val json = sharedPref.getString("deviceInfo", null)
            val type = object : TypeToken<V3DeviceInfo>() {}.type
            deviceInfo = Gson().fromJson<V3DeviceInfo>(json, type)
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning saved device info: $deviceInfo")
        return deviceInfo
    }

    // apply() updates the in-memory values at once and writes to disk in the background, so a read
    // right after sees the new value; every write in this class works this way.
    internal fun saveDeviceInfo(deviceInfo: V3DeviceInfo) {
        val f = debug.Function("saveDeviceInfo")
        sharedPref.edit().putString("deviceInfo", Gson().toJson(deviceInfo)).apply()
        f.logAction("Saved deviceInfo")
    }

    // Built from Build fields plus stored values: the persisted UUID, the saved Firebase token
    // (empty if none) and the two stored topic lists.
    private fun getCurrentDeviceInfo(): V3DeviceInfo {
        val deviceInfo = V3DeviceInfo(
            deviceID = getUUID(sharedPref),
            deviceName = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            deviceOS = "Android",
            deviceOSVersion = Build.VERSION.SDK_INT.toString(),
            deviceAppVersion = "17.0.1",
            firebaseToken = getFirebaseToken(),
            topicIds = getTopicIDs(),
            acknowledgedTopicIds = getAcknowledgedTopicIDs(),
        )
        val f = debug.Function("getDeviceInfo")
        f.logAction("Returning deviceInfo: $deviceInfo")
        return deviceInfo
    }

    // Clears the topic key and the launch flag, then empties topicIds in the saved device info;
    // acknowledged topic IDs are kept.
    fun resetTopicIds() {
        clearTopicIds()
        resetPreviouslyLaunched()
        val deviceInfo = getSavedDeviceInfo()
        deviceInfo.topicIds = listOf()
        saveDeviceInfo(deviceInfo)
    }
    private fun clearTopicIds() {
        val f = debug.Function("clearTopicIds")
        sharedPref.edit().putString(KEY_ALERT_TOPIC_IDS, null).apply()
        f.logAction("Cleared topicIDS")
    }

    // Returns an empty string when no token has been saved; only whether one exists is logged.
    private fun getFirebaseToken(): String {
        val f = debug.Function("getFirebaseToken")
        val token = sharedPref.getString(KEY_FIREBASE_MESSAGING_TOKEN, null) ?: ""
        f.logAction("Stored Firebase Token present: ${token.isNotEmpty()}")
        return token
    }

    // Device info built after this carries the new token, so passDeviceInfo resaves it when it
    // differs from the saved one.
    fun saveFirebaseToken(fcmToken: String) {
        val f = debug.Function("saveFirebaseToken")
        sharedPref.edit().putString(KEY_FIREBASE_MESSAGING_TOKEN, fcmToken).apply()
        f.logAction("Saved firebase token to prefs")
    }

    private fun getUUID(sharedPref: SharedPreferences): String {
        val f = debug.Function("getUUID")
        // The first call creates and stores a random UUID; later calls return that stored value,
        // so the device ID stays the same across launches.
        val uuid = sharedPref.getString("UUID", null) ?: createUUID(sharedPref)
        f.logAction("Device UUID: $uuid")
        return uuid
    }

    private fun createUUID(sharedPref: SharedPreferences): String {
        val f = debug.Function("createUUID")
        val uuid = UUID.randomUUID().toString()
        sharedPref.edit().putString("UUID", uuid).apply()
        f.logAction("New Device UUID: $uuid")
        return uuid
    }

    //Adds the patron to the stored patron list if it is not already there
    internal fun savePatron(
        patron: V3PatronAccount, updatePatronList: (List<V3PatronAccount>, V3PatronAccount?) -> Unit,
        onFinish: () -> Unit
    ) {
        val f = debug.Function("savePatron")
        try {
            // Works on a fresh copy of the stored list; contains relies on V3PatronAccount's
            // equals to detect a patron already saved.
            val patronList = mutableListOf<V3PatronAccount>()
            patronList.addAll(getPatronList())
            if (!patronList.contains(patron)) {
                patronList.add(patron)
                updateCachedPatronList(patronList, updatePatronList)
                onFinish()
            }
        } catch (e: Exception) {
            // A failure is only logged, and onFinish is then not called.
            f.logError(e.toString())
        }
    }

    internal fun setDefaultPatron(patron: V3PatronAccount?) {
        val f = debug.Function("setDefaultPatron")
        // Passing null stores Gson's JSON null, which getDefaultPatron reads back as null.
        sharedPref.edit().putString(KEY_DEFAULT_PATRON, Gson().toJson(patron)).apply()
        f.logAction("Set default patron: $patron")
    }

    fun removeDefaultPatron() {
        val f = debug.Function("removeDefaultPatron")
        // Removes the key, so getDefaultPatron and getPrimaryAccount both return null.
        sharedPref.edit().putString(KEY_DEFAULT_PATRON, null).apply()
        f.logAction("Remove default patron")
    }

    private fun getDefaultPatron(): V3PatronAccount? {
        val f = debug.Function("getDefaultPatron")
        // Null when no default is stored or it can't be parsed.
        val patron = try {
            val json = sharedPref.getString(KEY_DEFAULT_PATRON, null)
            val type = object : TypeToken<V3PatronAccount>() {}.type
            if (json != null) Gson().fromJson<V3PatronAccount>(json, type) else null
        } catch (e: Exception) {
            f.logError(e.toString())
            null
        }
        f.logAction("Returning default patron: ${patron?.name}")
        return patron
    }

    private fun getPrimaryAccount(): PatronAccount? {
        val f = debug.Function("getPrimaryAccount")
        // Reads the same default-patron entry as getDefaultPatron but parses it as PatronAccount,
        // for getPatron.
        val patron = try {
            val json = sharedPref.getString(KEY_DEFAULT_PATRON, null)
            val type = object : TypeToken<PatronAccount>() {}.type
            if (json != null) Gson().fromJson<PatronAccount>(json, type) else null
        } catch (e: Exception) {
            f.logError(e.toString())
            null
        }
        f.logAction("Returning primary account: ${patron?.name}")
        return patron
    }

    private fun removePatron(
        patron: V3PatronAccount, updatePatronList: (List<V3PatronAccount>, V3PatronAccount?) -> Unit
    ) {
        val f = debug.Function("removePatron")
        try {
            val patronList = mutableListOf<V3PatronAccount>()
            patronList.addAll(getPatronList())
            // remove deletes only the first element equal to the patron.
            patronList.remove(patron)
            val defaultPatron = getDefaultPatron()
            if (defaultPatron?.barcode == patron.barcode) removeDefaultPatron()
            updateCachedPatronList(patronList, updatePatronList)

        } catch (e: Exception) {
            f.logError(e.toString())
        }
    }

    private fun removePatron(
        barcode: String,
        updatePatronList: (List<V3PatronAccount>, V3PatronAccount?) -> Unit
    ) {
        val f = debug.Function("removePatronWithBarcode")
        try {
            val patronList = mutableListOf<V3PatronAccount>()
            patronList.addAll(getPatronList())
            // Only the first patron with this barcode is removed; any others with the same barcode
            // stay.
            patronList.firstOrNull { it.barcode == barcode }?.let {
                patronList.remove(it)
                val defaultPatron = getDefaultPatron()
                if (defaultPatron?.barcode == barcode) removeDefaultPatron()
                updateCachedPatronList(patronList, updatePatronList)
            }
        } catch (e: Exception) {
            f.logError(e.toString())
        }

    }

    internal fun updateCachedPatronList(
        patrons: List<V3PatronAccount>,
        updatePatronList: (List<V3PatronAccount>, V3PatronAccount?) -> Unit
    ) {
        val f = debug.Function("updatePatronList")
        // Writes before calling back, so the default patron passed along and any later
        // getPatronList read match what was just stored.
        sharedPref.edit().putString(KEY_PATRONS, Gson().toJson(patrons)).apply()
        updatePatronList(patrons, getDefaultPatron())
        f.logAction("Saved patron and updated list")
    }

    internal fun refreshPatronList(updatePatronList: (List<V3PatronAccount>, V3PatronAccount?) -> Unit) {
        val f = debug.Function("refreshPatronList")
        getPatronList().run {
            if (isNotEmpty()) {
                f.logAction("Updated list")
                updatePatronList(this, getDefaultPatron())
            }
        }
    }

    internal fun getPatronList(): MutableList<V3PatronAccount> {
        val f = debug.Function("getPatronList")
        // A new list each call, left empty when nothing is stored or parsing fails.
        val patronList = mutableListOf<V3PatronAccount>()
        try {
            val json = sharedPref.getString(KEY_PATRONS, null)
            val type = object : TypeToken<List<V3PatronAccount>>() {}.type
            Gson().fromJson<List<V3PatronAccount>>(json, type).run {
                if (isNotEmpty()) {
                    patronList.addAll(this)
                }
            }
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning list: $patronList")
        return patronList
    }

    fun getPatron(): Patron? {
        val f = debug.Function("getPatron")
        val patronList = mutableListOf<PatronAccount>()
        try {
            val json = sharedPref.getString(KEY_PATRONS, null)
            val type = object : TypeToken<List<PatronAccount>>() {}.type
            patronList.addAll(Gson().fromJson<List<PatronAccount>>(json, type))
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning list: $patronList")
        // Picks the stored primary account, else the first stored patron, and returns null only
        // when neither exists; e.g. no default and a list [A, B] gives Patron(A, [A, B]).
        return (getPrimaryAccount() ?: patronList.firstOrNull())?.let {
            Patron(it, patronList)
        }
    }

    fun shouldShowNotificationPermission(): Boolean {
        // One-shot flag: the first call returns true and stores false, so every later call returns
        // false.
        val shouldShow = sharedPref.getBoolean(KEY_PRESENT_NOTIFICATION_PERMISSION, true)
        if (shouldShow) sharedPref.edit()
            .putBoolean(KEY_PRESENT_NOTIFICATION_PERMISSION, false).apply()
        return shouldShow
    }

    private fun getTopicIDs(): MutableList<String> {
        val f = debug.Function("getTopicIDs")
        // Left empty when the key is missing or was cleared by clearTopicIds.
        val topicList = mutableListOf<String>()
        try {
            val json = sharedPref.getString(KEY_ALERT_TOPIC_IDS, null)
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(json, type).run {
                topicList.addAll(this)
            }
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning topics: $topicList")
        return topicList
    }

    internal fun saveTopicIDs(alertTopicIds: List<String>) {
        val f = debug.Function("saveTopicIDs")
        sharedPref.edit().putString(KEY_ALERT_TOPIC_IDS, Gson().toJson(alertTopicIds)).apply()
        f.logAction("Saved alert topic ids to prefs: $alertTopicIds")
    }

    private fun getAcknowledgedTopicIDs(): MutableList<String> {
        val f = debug.Function("getAcknowledgedTopicIDs")
        val topicList = mutableListOf<String>()
        try {
            val json = sharedPref.getString(KEY_ALERT_VIEWED_TOPIC_IDS, null)
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(json, type).run {
                topicList.addAll(this)
            }
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning viewed topics: $topicList")
        return topicList
    }


    internal fun saveAcknowledgedTopicIDs(alertTopicIds: List<String>) {
        val f = debug.Function("saveAcknowledgedTopicIDs")
        sharedPref.edit().putString(KEY_ALERT_VIEWED_TOPIC_IDS, Gson().toJson(alertTopicIds))
            .apply()
        f.logAction("Saved viewed alert topic ids to prefs: $alertTopicIds")
    }

    internal fun prepareAlerts(
        scheduledAlerts: List<Alerts>,
        displayScheduledAlerts: (List<Alerts>) -> Unit
    ) {
        val f = debug.Function("prepareAlerts")
        try {
            // An empty input writes nothing and skips the callback. Each alert with a non-null
            // hash not yet stored is kept and its hash recorded, so repeats within the batch are
            // dropped and alerts without a hash are never shown. Example: stored [a] with incoming
            // hashes a, b, b, null shows one b and stores [a, b].
            if(scheduledAlerts.isNotEmpty()) {
                val savedAlerts = mutableListOf<String>()
                savedAlerts.addAll(getSavedAlerts())
                val list = mutableListOf<Alerts>()
                scheduledAlerts.forEach {
                    //Check whether alert has been processed by null safe hash comparison
                    if (it.hash?.let { hash -> !savedAlerts.contains(hash) } == true) {
                        list.add(it)
                        savedAlerts.add(it.hash ?: "")
                    }
                }
                //Update set of saved message hashes as the shown alerts are loaded
                sharedPref.edit().putString(KEY_STORED_MESSAGE_HASHES, Gson().toJson(savedAlerts))
                    .apply()
                // The hashes are saved before this call, so these alerts are already marked shown
                // when the callback runs.
                displayScheduledAlerts(list)
            }
        } catch (e: Exception) {
            f.logError(e.toString())

        }
    }

    fun getSavedAlerts(): MutableList<String> {
        val f = debug.Function("getSavedAlerts")
        // Left empty when nothing is stored or parsing fails.
        val list = mutableListOf<String>()
        try {
            val json = sharedPref.getString(KEY_STORED_MESSAGE_HASHES, null)
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(json, type).run {
                if (isNotEmpty()) {
                    list.addAll(this)
                }
            }
        } catch (e: Exception) {
            f.logError(e.toString())
        }
        f.logAction("Returning list: $list")
        return list
    }

    fun markAlertsShown(hashes: List<String>) {
        // Replaces the whole stored hash list instead of adding to it; an empty list makes every
        // alert eligible again.
        sharedPref.edit().putString(KEY_STORED_MESSAGE_HASHES, Gson().toJson(hashes)).apply()
    }

    //Used to determine if this is the first launch.
    private fun savePreviouslyLaunched() {
        val f = debug.Function("savePreviouslyLaunched")
        sharedPref.edit().putBoolean(KEY_PREVIOUSLY_LAUNCHED, true).apply()
        f.logAction("Saved Previously Launched Flag")
    }

    private fun resetPreviouslyLaunched() {
        val f = debug.Function("resetPreviouslyLaunched")
        sharedPref.edit().putBoolean(KEY_PREVIOUSLY_LAUNCHED, false).apply()
        f.logAction("Reset Previously Launched Flag")
    }

    private fun checkPreviouslyLaunched(): Boolean {
        val f = debug.Function("checkPreviouslyLaunched")
        // The returned value is the one from before this call: false the first time, when true is
        // then stored, and true afterwards.
        val previouslyLaunched = sharedPref.getBoolean(KEY_PREVIOUSLY_LAUNCHED, false)
        //If value is false return and set flag to true
        if (!previouslyLaunched) savePreviouslyLaunched()

        f.logAction("checkPreviouslyLaunched returned $previouslyLaunched")
        return previouslyLaunched
    }

    private fun saveReviewCheck(reviewCheckCount: Int) {
        val f = debug.Function("saveReviewCheck")
        sharedPref.edit().putInt(KEY_REVIEW_CHECK_COUNT, reviewCheckCount).apply()
        f.logAction("Saved Review Check Count")
    }

    fun getReviewCheckCount(): Int {
        val f = debug.Function("getReviewCheckCount")
        // Increments on every call and returns the new count: 1 on the first call, 2 on the next,
        // and so on.
        val value = sharedPref.getInt(KEY_REVIEW_CHECK_COUNT, 0) + 1
        saveReviewCheck(value)

        f.logAction("getReviewCheckCount returned $value")
        return value
    }

    private fun saveReviewPromptShown() {
        val f = debug.Function("saveReviewPromptShown")
        // Read-modify-write of the stored count, run only from
        // saveReviewPromptLastAttemptedMilliseconds.
        sharedPref.edit()
            .putInt(KEY_REVIEW_PROMPT_ATTEMPTED_COUNT, getReviewPromptShownCount() + 1).apply()
        f.logAction("Saved Review Prompt Shown Count")
    }

    fun getReviewPromptShownCount(): Int {
        val f = debug.Function("getReviewPromptShownCount")
        val value = sharedPref.getInt(KEY_REVIEW_PROMPT_ATTEMPTED_COUNT, 0)

        f.logAction("getReviewPromptShownCount returned $value")
        return value
    }

    fun saveReviewPromptLastAttemptedMilliseconds() {
        val f = debug.Function("saveReviewPromptLastAttemptedMilliseconds")
        // Records the time and bumps the prompt count together, so the count matches the number of
        // recorded attempts.
        sharedPref.edit().putLong(KEY_REVIEW_PROMPT_LAST_ATTEMPTED, System.currentTimeMillis())
            .apply()
        saveReviewPromptShown()
        f.logAction("Saved Review Prompt Last Attempted Milliseconds")
    }

    fun getReviewPromptLastAttemptedMilliseconds(): Long? {
        val f = debug.Function("saveReviewPromptLastAttemptedMilliseconds")
        // -1 marks that no attempt was stored; any negative value is returned as null.
        val value = sharedPref.getLong(KEY_REVIEW_PROMPT_LAST_ATTEMPTED, -1)

        f.logAction("getReviewPromptLastAttemptedMilliseconds returned $value")
        return if (value < 0) null else value
    }

    // KEY_DEFAULT_PATRON and KEY_PATRONS are each parsed into two models, V3PatronAccount and
    // PatronAccount, so a change to the stored JSON shape affects both readers.
    companion object {
        private const val KEY_FIREBASE_MESSAGING_TOKEN = "firebaseMessagingToken"
        private const val KEY_DEFAULT_PATRON = "defaultPatron"
        private const val KEY_PATRONS = "patrons"
        private const val KEY_PRESENT_NOTIFICATION_PERMISSION = "presentNotificationPermission"
        private const val KEY_ALERT_TOPIC_IDS = "alertTopicIds"
        private const val KEY_ALERT_VIEWED_TOPIC_IDS = "alertViewedTopicIds"
        private const val KEY_PREVIOUSLY_LAUNCHED = "previouslyLaunched"
        private const val KEY_STORED_MESSAGE_HASHES = "storedMessageHashes"
        private const val KEY_REVIEW_CHECK_COUNT = "reviewCheckCount"
        private const val KEY_REVIEW_PROMPT_LAST_ATTEMPTED = "reviewPromptLastAttempted"
        private const val KEY_REVIEW_PROMPT_ATTEMPTED_COUNT = "reviewPromptAttemptedCount"
    }
}
