package com.pritetor.capiramobilev3.checkout.view;

import kotlin.jvm.functions.Function1;

/**
 * Returns null for every item, so every item gets the same null content type.
 */
public final class CheckoutItemsNullContentType implements Function1<Object, Void> {
    public static final CheckoutItemsNullContentType INSTANCE = new CheckoutItemsNullContentType();

    @Override
    public final Void invoke(Object item) {
        return null;
    }

    public CheckoutItemsNullContentType() {
    }
}
