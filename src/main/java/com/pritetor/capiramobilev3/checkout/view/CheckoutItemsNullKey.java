package com.pritetor.capiramobilev3.checkout.view;

import kotlin.jvm.functions.Function1;

/**
 * Returns null for every item, so every item gets the same null key.
 */
public final class CheckoutItemsNullKey implements Function1<Object, Void> {
    public static final CheckoutItemsNullKey INSTANCE = new CheckoutItemsNullKey();

    @Override
    public final Void invoke(Object item) {
        return null;
    }

    public CheckoutItemsNullKey() {
    }
}
