/*
 * Supplies the app's V3Config by reading JSON from a file in the app's private files directory.
 * When that file is missing or fails isJSONValid, it falls back to the raw resource packaged with
 * the app. createJsonFile is the only writer of the saved file and stores a downloaded string only
 * when it validates, so later calls to getV3Config or getJSONConfig pick it up. Each read goes
 * back to storage, and nothing is cached.
 */
package com.pritetor.capiramobilev3.base.data

import android.content.Context
import android.content.res.Resources
import com.pritetor.capiramobilev3.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton

private val debug = V3Logger("ContextFunctions")

@Singleton
class ContextFunctions @Inject constructor(
    @ApplicationContext private val context: Context,
) {



    companion object {
        private val CONFIG_ASSET = R.raw.v3config
        /**
         * Used by both createJsonFile and getJsonDataFromFile, so the file that is written is the
         * same one that is read back.
         */
        private const val CONFIG_FILE_NAME = "v3config.json"
    }

    private val res = context.resources


    fun getV3Config(): V3Config {
        debug.Function("getLocalConfig")
        val gson = Gson()
        // An anonymous TypeToken subclass gives Gson the full V3Config type to build.
        return gson.fromJson(getJSONConfig(), object : TypeToken<V3Config>() {}.type)
    }

    private fun getJsonDataFromAsset(): String? {
        val function = debug.Function("getJsonDataFromAsset")
        val jsonString = try {
            function.logTry("openRawResource")
            res.openRawResource(CONFIG_ASSET).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            function.logError(e.toString())
            // Returning null here lets retrieveJson substitute an empty string.
            return null
        }
        function.logReturn("jsonString")
        return jsonString
    }

    private fun getJsonDataFromFile(): String {
        val function = debug.Function("getJsonDataFromFile")
        val file = File(context.filesDir, CONFIG_FILE_NAME)
        function.logState("getJsonDataFromFile file " + if (file.exists()) "exists" else "does not exist")
        // A missing file yields an empty string, which retrieveJson treats as a reason to use the
        // bundled resource.
        return if (file.exists()) {
            file.bufferedReader().use {
                it.readText()
            }
        } else ""
    }

    @Throws(IOException::class)
    fun createJsonFile(downloadString:String?) {
        val function = debug.Function("createJsonFile")
        // A null or invalid download is only logged, and any previously saved file stays in place.
        if (isJSONValid(downloadString)) {
            function.logAction("saving downloaded json")
            // MODE_PRIVATE replaces the whole existing file rather than appending to it.
            context.openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE).use {
                it.write(downloadString?.toByteArray())
            }
        } else {
            function.logState("retrieveJson is invalid")
        }
    }

    private fun retrieveJson(): String {
        val function = debug.Function("retrieveJson")
        var jString = getJsonDataFromFile()
        // Fall back to the bundled config when the saved file is missing or invalid
        if (jString.isEmpty() || !isJSONValid(jString))
            jString = getJsonDataFromAsset() ?: ""
        function.logState("retrieveJson is " +
                if (jString.isNotEmpty() && isJSONValid(jString)) "valid"
                else "not valid")
        return jString
    }

    fun getJSONConfig(): String {
        debug.Function("getJSONConfig")
        return retrieveJson()
    }

}
