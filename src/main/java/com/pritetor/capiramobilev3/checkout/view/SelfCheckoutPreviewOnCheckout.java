/*
 * A shared two-argument callback that accepts a barcode string and a Context, rejects nulls, and
 * otherwise does nothing.
 */
package com.pritetor.capiramobilev3.checkout.view;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class SelfCheckoutPreviewOnCheckout implements Function2<Object, Object, Unit> {
    public static final SelfCheckoutPreviewOnCheckout INSTANCE = new SelfCheckoutPreviewOnCheckout();

    SelfCheckoutPreviewOnCheckout() {
    }

    @Override
    public Unit invoke(Object str, Object context) {
        // The casts run first, so a non-String or non-Context argument throws ClassCastException
        // before the null checks.
        invoke((String) str, (Context) context);
        return Unit.INSTANCE;
    }

    public final void invoke(String barcode, Context context) {
        Intrinsics.checkNotNullParameter(barcode, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 1>");
    }
}
