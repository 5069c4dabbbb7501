/*
 * Records account actions as integer flags that Gson writes under the annotated keys, each
 * defaulting to 0.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The isModify property serializes as is_modify_pickup, so its JSON key differs from its Kotlin
 * name.
 */
data class V3LogManageAccountParameters(
    @SerializedName("is_renewal")
    var isRenewal: Int = 0,
    @SerializedName("is_cancel")
    var isCancel: Int = 0,
    @SerializedName("is_suspend")
    var isSuspend: Int = 0,
    @SerializedName("is_unsuspend")
    var isUnsuspend: Int = 0,
    @SerializedName("is_modify_pickup")
    var isModify: Int = 0
)
