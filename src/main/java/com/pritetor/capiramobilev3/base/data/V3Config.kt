/*
 * Holds configuration read by Gson and resolves a CustomText to the string for the device
 * language. Each field matches a JSON key named in its SerializedName. toLocale looks up the
 * default locale's language code, reads the matching CustomText field, and falls back to the
 * default text when there is no match or no translation.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call. Keys
 * missing from the JSON keep these defaults. An explicit JSON null still writes null through
 * reflection, even into non-null types such as branches.
 */
data class V3Config(
        @SerializedName("last_updated")
        var lastUpdated: Int = Int.MIN_VALUE,
        @SerializedName("appcode")
        var appCode: String? = null,
        @SerializedName("api_host")
        var apiHost: String? = null,
        @SerializedName("sso_host")
        var ssoHost: String? = null,
        @SerializedName("libraries")
        var libraries: ArrayList<Library>? = null,
        @SerializedName("branches")
        var branches: ArrayList<Branch> = arrayListOf(),
        @SerializedName("pickup_locations")
        var pickupLocations: List<PickupLocations> = arrayListOf(),
        @SerializedName("catalog_search_sources")
        var catalogSearchSources: List<CatalogSearchSource>? = null,
        @SerializedName("search_parameters")
        var searchParameters: SearchParameters? = null,
        @SerializedName("worldcat_parameters")
        var worldCatParameters: SearchParameters? = null,
        @SerializedName("overdrive_parameters")
        var overdriveParameters: SearchParameters? = null,
        @SerializedName("hoopla_parameters")
        var hooplaParameters: SearchParameters? = null,
        @SerializedName("event_parameters")
        var eventParameters: EventParameters? = null,
        @SerializedName("global_style_config")
        var globalStyleConfig: StyleConfig? = null,
        @SerializedName("global_layout_config")
        var globalLayoutConfig: LayoutConfig? = null,
        @SerializedName("global_options")
        var globalOptions: GlobalOptions? = null,
        @SerializedName("library_configuration")
        var libraryConfiguration: LibraryConfiguration? = null
)

/**
 * Also callable on a null receiver, which gives the empty string because every lookup below then
 * yields null.
 */
fun CustomText?.toLocale(): String {
    // The fallback for both an unknown language and a missing translation. It is empty when the
    // receiver or its default is null.
    val defaultText = this?.default ?: ""

    // Only the language part of the locale is compared. For a French-Canada locale this is "fr",
    // so the "fr" branch is taken.
    val language = Locale.getDefault().language ?: return defaultText

    // Each branch reads the field of the same name. "is" needs backticks because it is a Kotlin
    // keyword. A code with no branch, such as "xx", gives null.
    val translation = when (language) {
        "es_419" -> this?.es_419
        "af" -> this?.af
        "am" -> this?.am
        "ar" -> this?.ar
        "az" -> this?.az
        "be" -> this?.be
        "bg" -> this?.bg
        "bn" -> this?.bn
        "bs" -> this?.bs
        "ca" -> this?.ca
        "cs" -> this?.cs
        "da" -> this?.da
        "de" -> this?.de
        "el" -> this?.el
        "en" -> this?.en
        "es" -> this?.es
        "et" -> this?.et
        "eu" -> this?.eu
        "fa" -> this?.fa
        "fi" -> this?.fi
        "fr" -> this?.fr
        "gl" -> this?.gl
        "gu" -> this?.gu
        "he" -> this?.he
        "hi" -> this?.hi
        "hr" -> this?.hr
        "hu" -> this?.hu
        "hy" -> this?.hy
        "id" -> this?.id
        "is" -> this?.`is`
        "it" -> this?.it
        "ja" -> this?.ja
        "ka" -> this?.ka
        "kk" -> this?.kk
        "km" -> this?.km
        "kn" -> this?.kn
        "ko" -> this?.ko
        "ky" -> this?.ky
        "lo" -> this?.lo
        "lt" -> this?.lt
        "lv" -> this?.lv
        "mk" -> this?.mk
        "ml" -> this?.ml
        "mn" -> this?.mn
        "mr" -> this?.mr
        "ms" -> this?.ms
        "my" -> this?.my
        "nb" -> this?.nb
        "ne" -> this?.ne
        "nl" -> this?.nl
        "nn" -> this?.nn
        "no" -> this?.no
        "or" -> this?.or
        "pa" -> this?.pa
        "pl" -> this?.pl
        "pt" -> this?.pt
        "ro" -> this?.ro
        "ru" -> this?.ru
        "si" -> this?.si
        "sk" -> this?.sk
        "sl" -> this?.sl
        "sq" -> this?.sq
        "sr" -> this?.sr
        "sv" -> this?.sv
        "sw" -> this?.sw
        "ta" -> this?.ta
        "te" -> this?.te
        "th" -> this?.th
        "tr" -> this?.tr
        "uk" -> this?.uk
        "ur" -> this?.ur
        "uz" -> this?.uz
        "vi" -> this?.vi
        "zh" -> this?.zh
        "zu" -> this?.zu
        "fil" -> this?.fil
        "gsw" -> this?.gsw
        "de_AT" -> this?.de_AT
        "de_CH" -> this?.de_CH
        "en_AU" -> this?.en_AU
        "en_CA" -> this?.en_CA
        "en_GB" -> this?.en_GB
        "en_IN" -> this?.en_IN
        "en_SG" -> this?.en_SG
        "en_US" -> this?.en_US
        "es_ES" -> this?.es_ES
        "es_MX" -> this?.es_MX
        "fr_CA" -> this?.fr_CA
        "fr_CH" -> this?.fr_CH
        "nl_BE" -> this?.nl_BE
        "pt_BR" -> this?.pt_BR
        "pt_PT" -> this?.pt_PT
        "zh_CN" -> this?.zh_CN
        "zh_HK" -> this?.zh_HK
        "zh_TW" -> this?.zh_TW
        else -> null
    }

    // A null translation, from an unlisted language or a field the JSON left out, falls back to
    // the default text. A non-null translation is returned as it is.
    return translation ?: defaultText
}
