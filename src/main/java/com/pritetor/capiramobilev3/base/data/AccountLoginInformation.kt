/*
 * Login screen settings read by Gson from JSON, each property bound to a snake_case key by its
 * SerializedName annotation; every property is nullable and defaults to null, so a missing key
 * leaves it null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The use_sso and display flags are Int? rather than Boolean, so readers test their numbers; label
 * texts use CustomText, while keyboard input types stay plain strings.
 */
data class AccountLoginInformation (
        @SerializedName("use_sso") var useSSO : Int? = null,
        @SerializedName("screen_name_labels") var screenNameLabels : CustomText? = null,
        @SerializedName("screen_identifier") var screenIdentifier : String? = null,
        @SerializedName("display_password_field") var displayPasswordField : Int? = null,
        @SerializedName("display_forgot_password_button") var displayForgotPasswordButton : Int? = null,
        @SerializedName("forgot_password_url") var forgotPasswordUrl : String? = null,
        @SerializedName("help_text") var helpText : CustomText? = null,
        @SerializedName("login_button_text") var loginButtonText : CustomText? = null,
        @SerializedName("barcode_placeholder_label") var barcodePlaceholderLabel : CustomText? = null,
        @SerializedName("barcode_keyboard_input_type") var barcodeKeyboardInputType : String? = null,
        @SerializedName("password_keyboard_input_type") var passwordKeyboardInputType : String? = null,
        @SerializedName("password_placeholder_label") var passwordPlaceholderLabel : CustomText? = null
)
