/*
 * Shows one consent per page and turns the yes and no taps into answers through
 * ConsentPagesPresenter, which holds the list and posts the events, while ConsentsPresenter drives
 * the screen through the ConsentsView methods. currentPage records the page last drawn by
 * showPage, and the click handlers and startOver read it, so answers always go to the page on
 * screen. showConsents must fill the list before showPage can find an item, and refresh empties it
 * and resets the page to 0. The prompt for a missing contact hands the typed text to
 * ConsentsDialogPresenter, which checks it, saves it and answers the consent.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentsDialogPresenter;

/**
 * The consents screen's view: the consents one page each (title, text behind "read more", yes and
 * no), a progress while they load or save, and the prompt for a missing email or phone number.
 * Its host activity is the ConsentsActivity it sits in.
 */
public class ConsentsView2 extends FrameLayout implements ConsentsView {
    /**
     * Both presenters are assigned from outside after construction; the listeners set in the
     * constructor only read them when clicked.
     */
    public ConsentPagesPresenter pagesPresenter;
    public ConsentsDialogPresenter dialogPresenter;

    private View progress;
    private View page;
    private TextView step;
    private TextView title;
    private TextView copy;
    private TextView readMore;
    private TextView yes;
    private TextView no;
    /**
     * Counted from 1; it is 0 before the first showPage and after refresh, so startOver returns
     * false and answer finds no item, because itemAt(0) is null.
     */
    private int currentPage;

    public ConsentsView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.identity_view_consents, this, true);
        progress = findViewById(R.id.identity_consents_progress);
        page = findViewById(R.id.identity_consents_page);
        step = findViewById(R.id.identity_consents_step);
        title = findViewById(R.id.identity_consents_title);
        copy = findViewById(R.id.identity_consents_copy);
        readMore = findViewById(R.id.identity_consents_read_more);
        yes = findViewById(R.id.identity_consents_yes);
        no = findViewById(R.id.identity_consents_no);
        // Read more toggles the consent text, and showPage hides it again on every new page.
        readMore.setOnClickListener(v -> copy.setVisibility(copy.getVisibility() == VISIBLE ? GONE : VISIBLE));
        // The page is read when the button is tapped, not when the listener is set.
        yes.setOnClickListener(v -> pagesPresenter.answer(currentPage, true));
        no.setOnClickListener(v -> pagesPresenter.answer(currentPage, false));
    }

    /** Back on a later page returns to the first consent; true when it did. */
    public boolean startOver() {
        // Only a visible page past the first starts over; while loading the page is GONE, so back
        // falls through to the activity's own handling.
        if (currentPage > 1 && page.getVisibility() == VISIBLE) {
            pagesPresenter.startOver();
            return true;
        }
        return false;
    }

    @Override
    public void proceed() {
        host().onConsentsDone();
    }

    @Override
    public void showLoading() {
        page.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void showConsentPrompt(String consentId, int index) {
        // Only sms_marketing asks for a phone number; every other consent id gets the email form.
        boolean sms = "sms_marketing".equals(consentId);
        final EditText input = new EditText(getContext());
        // The OR binds inside the else branch: email gets TYPE_CLASS_TEXT with the email
        // variation, while phone uses TYPE_CLASS_PHONE alone.
        input.setInputType(sms ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_CLASS_TEXT);
        input.setHint(sms ? R.string.identity_consents_prompt_msisdn_hint : R.string.identity_consents_prompt_email_hint);
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(sms ? R.string.identity_consents_prompt_msisdn : R.string.identity_consents_prompt_email)
                .setView(input)
                .setPositiveButton(R.string.identity_consents_prompt_save, null)
                .setNegativeButton(R.string.identity_consents_prompt_cancel, (d, which) ->
                        dialogPresenter.cancel(consentId, index))
                .setCancelable(false)
                .create();
        // The positive button's listener is replaced once the dialog shows, so a tap no longer
        // closes it by itself; it stays open on an input error and closes only when the presenter
        // calls dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                dialogPresenter.submit(consentId, index, input.getText().toString(), new ConsentsDialogPresenter.View() {
                    @Override
                    public void showInputError() {
                        // The error text follows the field, so a phone prompt shows the invalid
                        // phone number message.
                        input.setError(getContext().getString(sms ? R.string.login_invalid_msisdn : R.string.login_invalid_email));
                    }

                    @Override
                    public void dismiss() {
                        dialog.dismiss();
                    }
                })));
        dialog.show();
    }

    @Override
    public void showPage(int index) {
        // An index of 0 or past the count leaves the screen unchanged, progress included.
        ConsentItem item = pagesPresenter.itemAt(index);
        if (item == null) {
            return;
        }
        currentPage = index;
        // The step line is formatted from this page and the total, e.g. index 2 with three
        // consents reads as page 2 of 3.
        step.setText(getContext().getString(R.string.identity_consents_step, index, pagesPresenter.getCount()));
        title.setText(item.getTitle());
        copy.setText(item.getCopy());
        copy.setVisibility(GONE);
        readMore.setText(item.getReadMoreTitle());
        yes.setText(item.getYes());
        no.setText(item.getNo());
        progress.setVisibility(GONE);
        page.setVisibility(VISIBLE);
    }

    @Override
    public void refresh() {
        // The list is emptied so a stale page cannot be answered until showConsents fills it
        // again.
        pagesPresenter.setItems(Collections.<ConsentItem>emptyList());
        currentPage = 0;
    }

    @Override
    public void showReset() {
        Toasts.show(getContext(), R.string.identity_consents_not_saved, Toast.LENGTH_LONG);
    }

    @Override
    public void showConsents(List<ConsentItem> items) {
        // The items go into the pages presenter first, since showPage reads its item through
        // itemAt.
        pagesPresenter.setItems(items);
        showPage(1);
    }

    @Override
    public void hideLoading() {
        // Only the progress is hidden; the page stays GONE until showPage makes it visible.
        progress.setVisibility(GONE);
    }

    private ConsentsActivity host() {
        Context context = getContext();
        // Unwraps ContextWrapper layers around the view's context until the ConsentsActivity
        // itself is reached.
        while (!(context instanceof ConsentsActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ConsentsActivity) context;
    }
}
