package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

/**
 * The member id as the card's QR code carries it: its decimal digits without leading zeros
 * ("0001001" and " 1001 " give "1001"). Text that is no member number is carried as it is.
 */
public class MemberIdParser {
    /**
     * \d matches only ASCII digits. All zeros give "0", e.g. "000" gives "0", and "12a" is
     * returned trimmed but otherwise unchanged.
     */
    public String parse(String memberId) {
        String id = memberId == null ? "" : memberId.trim();
        if (!id.matches("\\d+")) {
            return id;
        }
        String digits = id.replaceFirst("^0+", "");
        return digits.isEmpty() ? "0" : digits;
    }
}
