/*
 * Maps a JSON hours object through Gson into one mutable record. The record holds a timezone, two
 * start/end time-string pairs for each weekday, a separate string for each weekday, a
 * temporary-closure integer, a list of holiday strings and a WeekHours value. Every property is a
 * var with a default, so callers can fill or overwrite fields after parsing. Nothing here parses,
 * checks or compares the time strings.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson uses it. Keys missing from the JSON keep their defaults: a payload holding only
 * monday_start "09:00:00" gives mondayStart "09:00:00", mondayEnd "00:00:00" and an empty holidays
 * list. The hours property has no SerializedName, so Gson matches it by its field name unless the
 * Gson instance sets a naming policy. The generated equals covers all 39 properties. The generated
 * copy is shallow, so a copy shares the same holidays list.
 */
data class Hours (
   @SerializedName("timezone")
   var timezone: String? = null,
   @SerializedName("monday_start")
   var mondayStart:String = "00:00:00",
   @SerializedName("monday_end")
   var mondayEnd:String = "00:00:00",
   @SerializedName("monday_start_secondary")
   var mondayStartSecondary:String = "00:00:00",
   @SerializedName("monday_end_secondary")
   var mondayEndSecondary:String = "00:00:00",
   @SerializedName("tuesday_start")
   var tuesdayStart:String = "00:00:00",
   @SerializedName("tuesday_end")
   var tuesdayEnd:String = "00:00:00",
   @SerializedName("tuesday_start_secondary")
   var tuesdayStartSecondary:String = "00:00:00",
   @SerializedName("tuesday_end_secondary")
   var tuesdayEndSecondary:String = "00:00:00",
   @SerializedName("wednesday_start")
   var wednesdayStart:String = "00:00:00",
   @SerializedName("wednesday_end")
   var wednesdayEnd:String = "00:00:00",
   @SerializedName("wednesday_start_secondary")
   var wednesdayStartSecondary:String = "00:00:00",
   @SerializedName("wednesday_end_secondary")
   var wednesdayEndSecondary:String = "00:00:00",
   @SerializedName("thursday_start")
   var thursdayStart:String = "00:00:00",
   @SerializedName("thursday_end")
   var thursdayEnd:String = "00:00:00",
   @SerializedName("thursday_start_secondary")
   var thursdayStartSecondary:String = "00:00:00",
   @SerializedName("thursday_end_secondary")
   var thursdayEndSecondary:String = "00:00:00",
   @SerializedName("friday_start")
   var fridayStart:String = "00:00:00",
   @SerializedName("friday_end")
   var fridayEnd:String = "00:00:00",
   @SerializedName("friday_start_secondary")
   var fridayStartSecondary:String = "00:00:00",
   @SerializedName("friday_end_secondary")
   var fridayEndSecondary:String = "00:00:00",
   @SerializedName("saturday_start")
   var saturdayStart:String = "00:00:00",
   @SerializedName("saturday_end")
   var saturdayEnd:String = "00:00:00",
   @SerializedName("saturday_start_secondary")
   var saturdayStartSecondary:String = "00:00:00",
   @SerializedName("saturday_end_secondary")
   var saturdayEndSecondary:String = "00:00:00",
   @SerializedName("sunday_start")
   var sundayStart:String = "00:00:00",
   @SerializedName("sunday_end")
   var sundayEnd:String = "00:00:00",
   @SerializedName("sunday_start_secondary")
   var sundayStartSecondary:String = "00:00:00",
   @SerializedName("sunday_end_secondary")
   var sundayEndSecondary:String = "00:00:00",
   @SerializedName("monday")
   var monday:String? = null,
   @SerializedName("tuesday")
   var tuesday:String? = null,
   @SerializedName("wednesday")
   var wednesday:String? = null,
   @SerializedName("thursday")
   var thursday:String? = null,
   @SerializedName("friday")
   var friday:String? = null,
   @SerializedName("saturday")
   var saturday:String? = null,
   @SerializedName("sunday")
   var sunday:String? = null,
   @SerializedName("temporary_closure")
   var temporaryClosure:Int? = null,
    @SerializedName("holidays")
    var holidays:ArrayList<String> = ArrayList(),
    var hours: WeekHours? = null
)
