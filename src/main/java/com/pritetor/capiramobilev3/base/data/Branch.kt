/*
 * Holds one branch record read from JSON by Gson, where each annotated property takes the key
 * named in its SerializedName. The lists of social_media, services and information entries share
 * the BranchLink type, while phones, emails and hours use their own types.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call; keys
 * missing from the JSON keep their defaults, which are null for most fields and empty lists for
 * socialMedia, services and information. Latitude and longitude stay strings and need parsing
 * before any numeric use. The distance and parentSystem properties carry no annotation, so Gson
 * matches them by their property names.
 */
data class Branch (
        @SerializedName("appcode") var appcode: String? = null,
        @SerializedName("libcode") var libcode: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("image_data") var imageData: String? = null,
        @SerializedName("latitude") var latitude: String? = null,
        @SerializedName("longitude") var longitude: String? = null,
        var distance: Float? = null,
        @SerializedName("address1") var address1: String? = null,
        @SerializedName("address2") var address2: String? = null,
        @SerializedName("country") var country: String? = null,
        @SerializedName("city") var city: String? = null,
        @SerializedName("state") var state: String? = null,
        @SerializedName("zip") var zip: String? = null,
        @SerializedName("todays_hours") var todaysHours: String? = null,
        @SerializedName("primary_phone") var primaryPhone: String? = null,
        @SerializedName("primary_website") var primaryWebsite: String? = null,
        @SerializedName("primary_phone_extension") var primaryPhoneExtension: String? = null,
        @SerializedName("primary_email") var primaryEmail: String? = null,
        @SerializedName("sms_number") var smsNumber: String? = null,
        @SerializedName("sms_prefix") var smsPrefix: String? = null,
        @SerializedName("alert") var alert: String? = null,
        @SerializedName("social_media") var socialMedia: ArrayList<BranchLink> = arrayListOf(),
        @SerializedName("phones") var phones: ArrayList<BranchPhones>? = null,
        @SerializedName("emails") var emails: ArrayList<BranchEmails>? = null,
        @SerializedName("services") var services: ArrayList<BranchLink> = arrayListOf(),
        @SerializedName("information") var information: ArrayList<BranchLink> = arrayListOf(),
        @SerializedName("hours") var hours: Hours? = null,
        var parentSystem: ParentSystem? = null
)
