/*
 * Six singleton states cover three steps (initialize, permission granted, permission denied), each
 * for ISBN scanning and for self-checkout; because the class is sealed, a when over them needs no
 * else branch.
 */
package com.pritetor.capiramobilev3.base.data

sealed class CameraState {
    object InitializeISBN : CameraState()
    object InitializeSelfCheckout : CameraState()
    object ISBNCameraPermissionGranted : CameraState()
    object SelfCheckoutCameraPermissionGranted : CameraState()
    object ISBNCameraPermissionDenied : CameraState()
    object SelfCheckoutCameraPermissionDenied : CameraState()
}
