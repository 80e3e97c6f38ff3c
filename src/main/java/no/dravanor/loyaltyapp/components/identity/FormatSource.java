package no.dravanor.loyaltyapp.components.identity;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.msisdn.CountryResource;

/**
 * Where the login screen's format spinner gets its entries: none, or a loaded list.
 */
public abstract class FormatSource {
    /**
     * The constructor is private, so NONE and FormatsLoaded are the only kinds. Anything that is
     * not NONE is a FormatsLoaded.
     */
    private FormatSource() {
    }

    public static final FormatSource NONE = new FormatSource() {
    };

    public static final class FormatsLoaded extends FormatSource {
        private final List<CountryResource> formats;

        public FormatsLoaded(List<CountryResource> formats) {
            this.formats = formats;
        }

        public List<CountryResource> formats() {
            return formats;
        }
    }
}
