/*
 * A shared callback that takes a Context, throws if it is null, and otherwise performs no action
 * before returning Unit.
 */
package com.pritetor.capiramobilev3.checkout.view;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SelfCheckoutPreviewOpenCameraSettings implements Function1<Object, Unit> {
    public static final SelfCheckoutPreviewOpenCameraSettings INSTANCE = new SelfCheckoutPreviewOpenCameraSettings();

    SelfCheckoutPreviewOpenCameraSettings() {
    }

    @Override
    public Unit invoke(Object context) {
        // An argument that is not a Context fails this cast with ClassCastException.
        invoke((Context) context);
        return Unit.INSTANCE;
    }

    public final void invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
