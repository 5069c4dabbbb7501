/*
 * Click callback that sets the shared, nullable volume state to its fixed volume, replacing any
 * earlier choice.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.MutableState

import com.pritetor.capiramobilev3.account.data.Volume

class SelectVolume(private val selectedVolume: MutableState<Volume?>, private val volume: Volume) : () -> Unit {
    override fun invoke() {
        selectedVolume.value = volume
    }

}
