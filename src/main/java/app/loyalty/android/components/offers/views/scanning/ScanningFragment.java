/*
 * Runs the offer code panel. The camera decodes one barcode at a time, and each non-empty result
 * goes to the host activity, as ScanningView, for checking, with this fragment as listener.
 * Success opens the result pop-up, whose dismissal reaches the host's ScanningCallbacks. A typed
 * code skips the check and goes straight to onCodeEntered. The host must implement both
 * interfaces, or the casts throw ClassCastException.
 */
package app.loyalty.android.components.offers.views.scanning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.dialog.nfc.PopUpDialog;
import app.dialog.nfc.ScanResultListener;

import core.lib.android.common.ui.helpers.KeyboardHelper;
import core.lib.android.common.ui.helpers.Toasts;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * The scan panel of an offer: the camera reads the shop's code (checked through the hosting
 * ScanningView, with the result pop-up on success), or the member types the code in (handed to
 * ScanningCallbacks). The host activity implements both.
 */
public final class ScanningFragment extends Fragment implements BarcodeCallback, ScanResultListener {

    private DecoratedBarcodeView barcodeView;
    private EditText codeInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_scanning_fragment, container, false);
        barcodeView = view.findViewById(R.id.offers_barcode_view);
        codeInput = view.findViewById(R.id.offers_code_input);
        Button submit = view.findViewById(R.id.offers_code_submit);
        submit.setOnClickListener(v -> onCodeTyped());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // decodeSingle arms a one-shot decode, so after each resume one barcode reaches
        // barcodeResult. onScanningStarted is told on every resume, not only the first.
        barcodeView.resume();
        barcodeView.decodeSingle(this);
        callbacks().onScanningStarted();
    }

    @Override
    public void onPause() {
        barcodeView.pause();
        super.onPause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        String code = result.getText();
        // decodeSingle delivers only one result, so an empty or null decode re-arms it instead of
        // sending nothing to the host.
        if (code == null || code.isEmpty()) {
            barcodeView.decodeSingle(this);
            return;
        }
        ((ScanningView) requireActivity()).startScanning(code, this);
    }

    @Override
    public void onSuccess() {
        // If the fragment is no longer attached when the answer comes, nothing is shown, since
        // requireActivity and the parent fragment manager would throw.
        if (!isAdded()) {
            return;
        }
        PopUpDialog dialog = new PopUpDialog();
        dialog.setDismissListener(callbacks());
        dialog.show(getParentFragmentManager(), PopUpDialog.COMPANION.getTAG());
    }

    @Override
    public void onFailure() {
        if (!isAdded()) {
            return;
        }
        Toasts.show(requireContext(), R.string.offers_error, Toast.LENGTH_SHORT);
        // A wrong code leaves the camera on for the next one.
        barcodeView.decodeSingle(this);
    }

    private void onCodeTyped() {
        // The typed code is trimmed, so blank input makes the button do nothing. The keyboard is
        // hidden only when a code is actually sent.
        String code = codeInput.getText().toString().trim();
        if (code.isEmpty()) {
            return;
        }
        KeyboardHelper.hide(codeInput);
        callbacks().onCodeEntered(code);
    }

    private ScanningCallbacks callbacks() {
        return (ScanningCallbacks) requireActivity();
    }
}
