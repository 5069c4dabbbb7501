package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class Hours (
   @SerializedName("timezone")
   var Timezone: String? = null,
   @SerializedName("monday_start")
   var MondayStart:String = "00:00:00",
   @SerializedName("monday_end")
   var MondayEnd:String = "00:00:00",
   @SerializedName("monday_start_secondary")
   var MondayStartSecondary:String = "00:00:00",
   @SerializedName("monday_end_secondary")
   var MondayEndSecondary:String = "00:00:00",
   @SerializedName("tuesday_start")
   var TuesdayStart:String = "00:00:00",
   @SerializedName("tuesday_end")
   var TuesdayEnd:String = "00:00:00",
   @SerializedName("tuesday_start_secondary")
   var TuesdayStartSecondary:String = "00:00:00",
   @SerializedName("tuesday_end_secondary")
   var TuesdayEndSecondary:String = "00:00:00",
   @SerializedName("wednesday_start")
   var WednesdayStart:String = "00:00:00",
   @SerializedName("wednesday_end")
   var WednesdayEnd:String = "00:00:00",
   @SerializedName("wednesday_start_secondary")
   var WednesdayStartSecondary:String = "00:00:00",
   @SerializedName("wednesday_end_secondary")
   var WednesdayEndSecondary:String = "00:00:00",
   @SerializedName("thursday_start")
   var ThursdayStart:String = "00:00:00",
   @SerializedName("thursday_end")
   var ThursdayEnd:String = "00:00:00",
   @SerializedName("thursday_start_secondary")
   var ThursdayStartSecondary:String = "00:00:00",
   @SerializedName("thursday_end_secondary")
   var ThursdayEndSecondary:String = "00:00:00",
   @SerializedName("friday_start")
   var FridayStart:String = "00:00:00",
   @SerializedName("friday_end")
   var FridayEnd:String = "00:00:00",
   @SerializedName("friday_start_secondary")
   var FridayStartSecondary:String = "00:00:00",
   @SerializedName("friday_end_secondary")
   var FridayEndSecondary:String = "00:00:00",
   @SerializedName("saturday_start")
   var SaturdayStart:String = "00:00:00",
   @SerializedName("saturday_end")
   var SaturdayEnd:String = "00:00:00",
   @SerializedName("saturday_start_secondary")
   var SaturdayStartSecondary:String = "00:00:00",
   @SerializedName("saturday_end_secondary")
   var SaturdayEndSecondary:String = "00:00:00",
   @SerializedName("sunday_start")
   var SundayStart:String = "00:00:00",
   @SerializedName("sunday_end")
   var SundayEnd:String = "00:00:00",
   @SerializedName("sunday_start_secondary")
   var SundayStartSecondary:String = "00:00:00",
   @SerializedName("sunday_end_secondary")
   var SundayEndSecondary:String = "00:00:00",
   @SerializedName("monday")
   var Monday:String? = null,
   @SerializedName("tuesday")
   var Tuesday:String? = null,
   @SerializedName("wednesday")
   var Wednesday:String? = null,
   @SerializedName("thursday")
   var Thursday:String? = null,
   @SerializedName("friday")
   var Friday:String? = null,
   @SerializedName("saturday")
   var Saturday:String? = null,
   @SerializedName("sunday")
   var Sunday:String? = null,
   @SerializedName("temporary_closure")
   var TemporaryClosure:Int? = null,
    @SerializedName("holidays")
    var Holidays:ArrayList<String> = ArrayList()
)
