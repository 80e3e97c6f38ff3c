/*
 * Captures List<? extends OfferEventRRO> as a runtime Type so Gson knows the element type.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;

final public class OfferEventListType extends TypeToken<List<? extends OfferEventRRO>>
{
    /**
     * Package-private, so only code in this package can build the token.
     */
    OfferEventListType()
    {
    }
}
