/*
 * Maps a list index to a key by applying the key function to the item at that position. The boxed
 * invoke forwards to the int overload.
 */
package com.pritetor.capiramobilev3.checkout.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CheckoutItemsKeyAt implements Function1<Integer, Object> {
    final List<Object> items;
    final Function1<Object, Object> key;

    public CheckoutItemsKeyAt(Function1<Object, Object> key, List<Object> items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // Indexes outside the list throw IndexOutOfBoundsException.
        return this.key.invoke(this.items.get(index));
    }
}
