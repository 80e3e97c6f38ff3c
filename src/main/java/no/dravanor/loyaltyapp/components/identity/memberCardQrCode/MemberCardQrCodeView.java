/*
 * Contract the presenter uses to drive the member card screen: four panel states, member data
 * setters, QR content, submit toggle, error feedback, confirm dialog and navigation to guest
 * login.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import java.util.Date;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;

public interface MemberCardQrCodeView extends MvpView {
    void showError();

    /**
     * The text passed in is what gets encoded into the QR image.
     */
    void showQrCode(String content);
    void setSubmitEnabled(boolean enabled);
    void showMemberCard();
    void showValidUntil(Date validUntil);

    void showEmail(String email);
    void showUnverifiedState();

    void showMemberInfo(String name, int id);

    void navigateToGuestAuthentication();
    void showGuestState();
    void showErrorState();
    void showConfirmDialog();
    void showMsisdn(Msisdn msisdn);
}
