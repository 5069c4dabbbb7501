package com.pritetor.capiramobilev3.checkout.data

/**
 * The code values are not ordered; each constant maps to its own fixed int, and INTERLEAVE2OF5
 * uses -1.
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
            FORMAT_EAN_8 -> 64
            FORMAT_EAN_13 -> 32
            FORMAT_UPC_E -> 1024
            CODE39 -> 2
            CODABAR -> 8
            CODE128 -> 1
            INTERLEAVE2OF5 -> -1
        }

    companion object {
         fun from(formats: List<String>): List<Int> {
           // Names that match no constant are dropped rather than thrown, so the result can be
           // shorter than the input and an empty list is possible.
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
