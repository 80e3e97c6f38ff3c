package no.dravanor.loyaltyapp.components.identity;

/**
 * The identity screens' animations, as the R fields they stand for.
 */
public final class AnimationRes {
    /**
     * Private, so this constant holder cannot be instantiated from outside.
     */
    private AnimationRes() {
    }

    public static final int shake = R.anim.shake;
}
