package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped configuration; each field reads the JSON key in its SerializedName, and keys absent
 * from the JSON are left null or empty.
 */
data class V3Config(
        @SerializedName("last_updated")
        var LastUpdated: Int = Int.MIN_VALUE,
        @SerializedName("appcode")
        var AppCode: String? = null,
        @SerializedName("api_host")
        var apiHost: String? = null,
        @SerializedName("sso_host")
        var ssoHost: String? = null,
        @SerializedName("libraries")
        var Libraries: ArrayList<Library>? = null,
        @SerializedName("branches")
        var Branches: ArrayList<Branch> = arrayListOf(),
        @SerializedName("pickup_locations")
        var PickupLocations: List<PickupLocations> = arrayListOf(),
        @SerializedName("catalog_search_sources")
        var CatalogSearchSources: List<CatalogSearchSource>? = null,
        @SerializedName("search_parameters")
        var SearchParameters: SearchParameters? = null,
        @SerializedName("worldcat_parameters")
        var WorldCatParameters: SearchParameters? = null,
        @SerializedName("overdrive_parameters")
        var OverdriveParameters: SearchParameters? = null,
        @SerializedName("hoopla_parameters")
        var HooplaParameters: SearchParameters? = null,
        @SerializedName("event_parameters")
        var EventParameters: EventParameters? = null,
        @SerializedName("global_style_config")
        var GlobalStyleConfig: StyleConfig? = null,
        @SerializedName("global_layout_config")
        var GlobalLayoutConfig: LayoutConfig? = null,
        @SerializedName("global_options")
        var GlobalOptions: GlobalOptions? = null,
        @SerializedName("library_configuration")
        var LibraryConfiguration: LibraryConfiguration? = null
)
