/*
 * A shared one-argument callback taking a String that only checks the value is non-null and then
 * returns Unit.
 */
package com.pritetor.capiramobilev3.checkout.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SelfCheckoutPreviewOnError implements Function1<Object, Unit> {
    public static final SelfCheckoutPreviewOnError INSTANCE = new SelfCheckoutPreviewOnError();

    SelfCheckoutPreviewOnError() {
    }

    @Override
    public Unit invoke(Object str) {
        // A non-String argument throws ClassCastException here.
        invoke((String) str);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
