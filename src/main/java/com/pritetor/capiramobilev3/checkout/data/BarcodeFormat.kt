/*
 * Turns format names into ML Kit barcode format codes. Each constant resolves its code through a
 * when over the ML Kit constants, and from applies that lookup to every name in a list.
 */
package com.pritetor.capiramobilev3.checkout.data

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Each constant maps to an ML Kit Barcode format code; INTERLEAVE2OF5 maps to FORMAT_UNKNOWN (-1).
 */
enum class BarcodeFormat {
    FORMAT_EAN_8,
    FORMAT_EAN_13,
    FORMAT_UPC_E,
    CODE39,
    CODABAR,
    CODE128,
    INTERLEAVE2OF5;

    val code: Int
        get() = when (this) {
            FORMAT_EAN_8 -> Barcode.FORMAT_EAN_8
            FORMAT_EAN_13 -> Barcode.FORMAT_EAN_13
            FORMAT_UPC_E -> Barcode.FORMAT_UPC_E
            CODE39 -> Barcode.FORMAT_CODE_39
            CODABAR -> Barcode.FORMAT_CODABAR
            CODE128 -> Barcode.FORMAT_CODE_128
            INTERLEAVE2OF5 -> Barcode.FORMAT_UNKNOWN
        }

    companion object {
         /**
          * Names must match a constant exactly, because valueOf is case-sensitive, and unknown
          * names are dropped: ["CODE128", "QR"] yields one code. An empty list yields an empty
          * list, and order and duplicates pass through unchanged.
          */
         fun from(formats: List<String>): List<Int> {
           return formats.mapNotNull {
               try {
                   valueOf(it).code
               } catch (e: IllegalArgumentException){
                   null
               }
           }
        }
    }
}
