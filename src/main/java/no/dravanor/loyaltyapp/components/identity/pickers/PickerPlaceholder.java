/*
 * Declares an empty class with no fields or methods.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

public class PickerPlaceholder {
}
