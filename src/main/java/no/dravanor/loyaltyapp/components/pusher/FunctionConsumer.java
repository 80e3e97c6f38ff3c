/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a function reference can
 * subscribe to an observable; accept invokes it and only checks that the result is not null.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
