package no.dravanor.loyaltyapp.components.identity.consents;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * The consents screen as ConsentsPresenter drives it. Pages are counted from 1.
 */
public interface ConsentsView extends MvpView {
    /** The consents are done with: the app goes on. */
    void proceed();

    /** The pages are put away while the consents load or the answers are saved. */
    void showLoading();

    /** Agreeing to a marketing consent needs the email or phone number the member has not given. */
    void showConsentPrompt(String consentId, int index);

    /**
     * Pages count from 1; ConsentsView2 ignores an index with no consent.
     */
    void showPage(int index);

    /**
     * Drops the pages; ConsentsView2 then posts nothing on yes or no until new consents are shown.
     */
    void refresh();

    /** The answers could not be saved. */
    void showReset();

    void showConsents(List<ConsentItem> items);

    void hideLoading();
}
