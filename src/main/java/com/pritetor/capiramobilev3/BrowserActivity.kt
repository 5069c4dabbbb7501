/*
 * Opens a URL passed as the "url" extra in a Custom Tab, optionally tinting the status bar,
 * toolbar and navigation bar with the "color" extra. onCreate builds the CustomTabsIntent and then
 * calls launchUrl, which tries the tab first and falls back to a plain ACTION_VIEW intent. If that
 * also throws, a toast is shown and the activity finishes. The activity stays under the tab and
 * finishes itself in onRestart when the user comes back to it.
 */
package com.pritetor.capiramobilev3

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

class BrowserActivity : AppCompatActivity() {
    /**
     * Assigned once in onCreate before launchUrl runs; isChromeInstalled and launchUrl both read
     * it, so neither may be called earlier.
     */
    private lateinit var customTabsIntent: CustomTabsIntent

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // A missing intent, missing extras or missing key all give an empty string, so later
        // checks compare against empty rather than null.
        val url = (intent?.extras?.getString("url",""))?:""
        val statusColor = (intent?.extras?.getString("color",""))?:""


        val builder = CustomTabsIntent.Builder()

        val colors = CustomTabColorSchemeParams.Builder()

        // With no color extra the scheme params stay empty and the tab keeps its default colors.
        if (statusColor != "") {
            //let status bar take multiple colors
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // expects a color string such as "#FFFFFF"
                statusBarColor =  Color.parseColor(statusColor)
            }
            colors.setToolbarColor(Color.parseColor(statusColor))

            colors.setNavigationBarColor(Color.parseColor(statusColor))
        }

        builder.setDefaultColorSchemeParams(colors.build())
        builder.setShowTitle(false)

        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

        builder.setStartAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        builder.setExitAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        customTabsIntent = builder.build()

        launchUrl(url)
    }

    private fun launchUrl(url:String) {
        // isChromeInstalled also pins the tab intent to the Chrome package when it finds it, so on
        // that branch the tab opens in Chrome; otherwise the intent has no package set.
        if (isChromeInstalled()) {
            try {
                customTabsIntent.launchUrl(this,Uri.parse(url))
            }
            catch (e: Exception) {
                Log.e("BrowserActivity",e.toString())
                fallbackLaunchUrl(url)
            }
        }
        else {
            try {
                customTabsIntent.launchUrl(this,Uri.parse(url))
            }
            catch (e: Exception) {
                Log.e("BrowserActivity",e.toString())
                fallbackLaunchUrl(url)
            }
        }
    }

    /**
     * Last step: any failure here shows a toast and finishes, so the activity does not stay open
     * with nothing to show.
     */
    private fun fallbackLaunchUrl(url:String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }
        catch (e: Exception) {
            Log.e("BrowserActivity",e.toString())
            Toast.makeText(this,this.getString(R.string.something_went_wrong_please_try_again_later),
                Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Returns true when the package lookup succeeds and false on NameNotFoundException; the lookup
     * result itself is discarded. API 33 and later use the PackageInfoFlags overload.
     */
    private fun isChromeInstalled(): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo("com.android.chrome",
                    PackageManager.PackageInfoFlags.of(0))
            }
            else {
                packageManager.getPackageInfo("com.android.chrome", 0)
            }
            customTabsIntent.intent.setPackage("com.android.chrome")
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Coming back to this activity, for example after closing the tab, finishes it so the user
     * returns to the screen that launched it.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
    }
}
