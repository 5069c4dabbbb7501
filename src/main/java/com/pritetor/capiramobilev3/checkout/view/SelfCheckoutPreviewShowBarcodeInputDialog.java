/*
 * A shared callback that takes a Context, rejects null, and otherwise performs no action before
 * returning Unit.
 */
package com.pritetor.capiramobilev3.checkout.view;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SelfCheckoutPreviewShowBarcodeInputDialog implements Function1<Object, Unit> {
    public static final SelfCheckoutPreviewShowBarcodeInputDialog INSTANCE = new SelfCheckoutPreviewShowBarcodeInputDialog();

    SelfCheckoutPreviewShowBarcodeInputDialog() {
    }

    @Override
    public Unit invoke(Object context) {
        // Only a Context or null gets past this cast. A null then fails the check in the typed
        // overload.
        invoke((Context) context);
        return Unit.INSTANCE;
    }

    public final void invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
