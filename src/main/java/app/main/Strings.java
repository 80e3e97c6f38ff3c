package app.main;

import com.zenronix.loyaltyapp.galeria_mosty.R;

/**
 * String resources of the shared error text.
 */
public final class Strings {
    public static final int genericError = R.string.shops_generic_error;

    /**
     * Holds constants only; the private constructor blocks instances.
     */
    private Strings() {
    }
}
