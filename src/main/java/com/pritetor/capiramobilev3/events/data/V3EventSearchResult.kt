/*
 * Holds one event record that Gson fills from JSON keys named by each @SerializedName. Every
 * property is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null. The class adds a display summary built from the library, location and summary fields, and
 * a multi-line dump of all fields.
 */
package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

/**
 * Because every property is a var in the primary constructor, the generated equals and hashCode
 * use all of them, so changing a field after storing an instance in a hash-based set or map
 * changes its hash.
 */
data class V3EventSearchResult(
        @SerializedName("id")
        var id :Int? = null,
        @SerializedName("appcode")
        var appcode: String? = null,
        @SerializedName("libcode")
        var libcode: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("date")
        var date: String?= null,
        @SerializedName("time")
        var time: String? = null,
        @SerializedName("location")
        var location: String? = null,
        @SerializedName("library")
        var library: String? = null,
        @SerializedName("summary")
        var summary: String? = null,
        @SerializedName("htmlSummary")
        var htmlSummary: String? = null,
        @SerializedName("link")
        var link: String? = null,
        @SerializedName("allowsSignup")
        var allowsSignup: Int? = null,
        @SerializedName("categories")
        var categories: String? = null,
        @SerializedName("ages")
        var ages: String? = null,
        @SerializedName("presenter")
        var presenter: String? = null,
        @SerializedName("contactPhone")
        var contactPhone: String? = null,
        @SerializedName("contactEmail")
        var contactEmail: String? = null,
        @SerializedName("contactName")
        var contactName: String? = null,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("isFeatured")
        var isFeatured: Int? = null,
        @SerializedName("iCalStart")
        var iCalStart: String? = null,
        @SerializedName("iCalEnd")
        var iCalEnd: String? = null,
        @SerializedName("fullData")
        var fullData: String? = null){

        // Null and blank fields are skipped. For example, library "Main", location null and
        // summary "Story time" give "Main\n\nStory time". Summary alone gives just the summary,
        // and library or location with no summary ends with "\n\n".
        fun fullSummary() : String {
                var text = ""
                library?.let { if( !it.isBlank() ) text += "$it\n" }
                location?.let { if( !it.isBlank() ) text += "$it\n" }
                // The blank separator line is added only when a library or location line was
                // written, so a lone summary starts at the first character.
                if( text.isNotBlank() ) text += "\n"
                summary?.let { if( !it.isBlank() )  text += it }

                return text
        }

        // Replaces the generated toString with one field per line. Quoted string fields print a
        // null value as 'null'.
        override fun toString(): String {
                return "V3Event(\n" +
                        "id=$id\n, " +
                        "appcode='$appcode'\n, " +
                        "libcode='$libcode'\n, " +
                        "title='$title'\n, " +
                        "date='$date'\n, " +
                        "time='$time'\n, " +
                        "location='$location'\n, " +
                        "library='$library'\n, " +
                        "summary='$summary'\n, " +
                        "htmlSummary='$htmlSummary'\n, " +
                        "link='$link'\n, " +
                        "allowsSignup=$allowsSignup\n, " +
                        "categories='$categories'\n, " +
                        "ages='$ages'\n, " +
                        "presenter='$presenter'\n, " +
                        "contactPhone='$contactPhone'\n, " +
                        "contactEmail='$contactEmail'\n, " +
                        "contactName='$contactName'\n, " +
                        "imageUrl='$imageUrl'\n, " +
                        "isFeatured=$isFeatured\n, " +
                        "iCalStart='$iCalStart'\n, " +
                        "iCalEnd='$iCalEnd'\n, " +
                        "fullData='$fullData')"
        }
}
