package no.dravanor.loyaltyapp.components.pusher;

/**
 * Adapts a Kotlin-style function to an Rx consumer, discarding its result.
 */
final class FunctionConsumer implements k.c.f0.g_2 {
    private final m.d0.c.l_2 function;

    FunctionConsumer(m.d0.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void b(Object obj) {
        m.d0.d.m_2.e(this.function.invoke(obj), "invoke(...)");
    }
}
