/*
 * A shared no-argument callback that does nothing and returns Unit, for places that require a
 * Function0 action but need no work done.
 */
package com.pritetor.capiramobilev3.checkout.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SelfCheckoutEmptyAction implements Function0<Unit> {
    public static final SelfCheckoutEmptyAction INSTANCE = new SelfCheckoutEmptyAction();

    SelfCheckoutEmptyAction() {
    }

    @Override
    public Unit invoke() {
        onAction();
        return Unit.INSTANCE;
    }

    public final void onAction() {
    }
}
