/*
 * Describes how text buttons, container buttons, bottom navigation buttons and the top navigation
 * bar are styled, as one flat set of values that Gson fills from JSON. Each property is bound to a
 * snake_case JSON key by its SerializedName annotation, so the Kotlin name can change without
 * touching the key, but editing the annotation string changes which JSON field is read. Every
 * property is nullable and defaults to null, so a key missing from the JSON leaves that property
 * null and readers must handle that case. Colors, text styles and font families are held as
 * strings, while sizes, radii and the show and display flags are held as Int values.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor that
 * Gson can call, so deserializing {"text_button_corner_radius": 8} yields an instance with
 * textButtonCornerRadius equal to 8 and every other property null. As a data class, equals,
 * hashCode, toString and copy cover all of these properties; since they are var, a value can also
 * be changed after parsing, which alters the hash of an instance already stored in a hash-based
 * collection.
 */
data class StyleConfig (
    @SerializedName("display_header_image")
    var displayHeaderImage:Int? = null,
    @SerializedName("text_button_background_color")
    var textButtonBackgroundColor: String? = null,
    @SerializedName("text_button_border_stroke_color")
    var textButtonBorderStrokeColor: String? = null,
    @SerializedName("text_button_border_stroke_pixel_size")
    var textButtonBorderStrokePixelSize: Int? = null,
    @SerializedName("text_button_corner_radius")
    var textButtonCornerRadius: Int? = null,
    @SerializedName("text_button_title_text_color")
    var textButtonTitleTextColor: String? = null,
    @SerializedName("text_button_title_text_style")
    var textButtonTitleTextStyle: String? = null,
    @SerializedName("text_button_title_font_family")
    var textButtonTitleFontFamily: String? = null,
    @SerializedName("text_button_title_font_size")
    var textButtonTitleFontSize:Int? = null,

    //Container Button
    @SerializedName("container_button_background_color")
    var containerButtonBackgroundColor: String? = null,
    @SerializedName("container_button_icon_color")
    var containerButtonIconColor: String? = null,
    @SerializedName("container_button_border_stroke_color")
    var containerButtonBorderStrokeColor: String? = null,
    @SerializedName("container_button_border_stroke_pixel_size")
    var containerButtonBorderStrokePixelSize: Int? = null,
    @SerializedName("container_button_title_text_color")
    var containerButtonTitleTextColor: String? = null,
    @SerializedName("container_button_title_text_style")
    var containerButtonTitleTextStyle: String? = null,
    @SerializedName("container_button_title_font_family")
    var containerButtonTitleFontFamily: String? = null,
    @SerializedName("container_button_title_font_size")
    var containerButtonTitleFontSize:Int? = null,
    @SerializedName("container_button_description_text_color")
    var containerButtonDescriptionTextColor: String? = null,
    @SerializedName("container_button_description_text_style")
    var containerButtonDescriptionTextStyle: String? = null,
    @SerializedName("container_button_description_font_family")
    var containerButtonDescriptionFontFamily: String? = null,
    @SerializedName("container_button_description_font_size")
    var containerButtonDescriptionFontSize:Int? = null,
    @SerializedName("container_button_show_image")
    var containerButtonShowImage:Int? = null,
    @SerializedName("container_button_show_title")
    var containerButtonShowTitle:Int? = null,
    @SerializedName("container_button_show_description")
    var containerButtonShowDescription:Int? = null,

    //Bottom Nav button
    @SerializedName("bottom_nav_button_background_color")
    var bottomNavButtonBackgroundColor: String? = null,
    @SerializedName("bottom_nav_button_icon_color")
    var bottomNavButtonIconColor: String? = null,
    @SerializedName("bottom_nav_button_title_text_color")
    var bottomNavButtonTitleTextColor: String? = null,
    @SerializedName("bottom_nav_button_title_text_style")
    var bottomNavButtonTitleTextStyle: String? = null,
    @SerializedName("bottom_nav_button_title_font_family")
    var bottomNavButtonTitleFontFamily: String? = null,
    @SerializedName("bottom_nav_button_title_font_size")
    var bottomNavButtonTitleFontSize:Int? = null,
    @SerializedName("bottom_nav_button_show_image")
    var bottomNavButtonShowImage:Int? = null,
    @SerializedName("bottom_nav_button_show_title")
    var bottomNavButtonShowTitle:Int? = null,

    //Top Nav bar
    @SerializedName("top_nav_bar_background_color")
    var topNavBarBackgroundColor: String? = null,
    @SerializedName("top_nav_bar_arrow_color")
    var topNavBarArrowColor: String? = null,
    @SerializedName("top_nav_bar_title_text_color")
    var topNavBarTitleTextColor: String? = null,
    @SerializedName("top_nav_bar_title_text_style")
    var topNavBarTitleTextStyle: String? = null,
    @SerializedName("top_nav_bar_title_font_family")
    var topNavBarTitleFontFamily: String? = null,
    @SerializedName("top_nav_bar_title_font_size")
    var topNavBarTitleFontSize:Int? = null,
    @SerializedName("top_nav_bar_show_arrow")
    var topNavBarShowArrow:Int? = null,
    @SerializedName("top_nav_bar_show_title")
    var topNavBarShowTitle:Int? = null,


    )
