/*
 * Turns a per-item content-type function into an index-based one over a fixed list of
 * self-checkout items. The boxed invoke unboxes and forwards to the int overload, which fetches
 * the item and applies contentType.
 */
package com.pritetor.capiramobilev3.checkout.view;

import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CheckoutItemsContentTypeAt implements Function1<Integer, Object> {
    final Function1<? super V3AccountSelfCheckoutResponseData, ? extends Object> contentType;
    final List<V3AccountSelfCheckoutResponseData> items;

    public CheckoutItemsContentTypeAt(Function1<? super V3AccountSelfCheckoutResponseData, ? extends Object> contentType, List<V3AccountSelfCheckoutResponseData> items) {
        this.contentType = contentType;
        this.items = items;
    }

    @Override
    public Object invoke(Integer index) {
        // A null Integer throws NullPointerException when it is unboxed.
        return invoke(index.intValue());
    }

    public final Object invoke(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return this.contentType.invoke(this.items.get(index));
    }
}
