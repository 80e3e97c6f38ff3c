/*
 * Reads NDEF tags for one activity. The constructor looks up the default NFC adapter and builds a
 * pending intent that relaunches the same activity class. enableForegroundDispatch and
 * disableForegroundDispatch route tag intents to that activity while it is in front, and readTag
 * decodes the first record of a tag carried by such an intent. Every public method returns at once
 * when the helper was built with nfcEnabled false, and the dispatch calls are skipped when the
 * device has no adapter.
 */
package app.dialog.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class NfcHelper {
    @NotNull
    private final Activity activity;
    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;
    private final boolean nfcEnabled;

    public final void readTag(@NotNull Intent intent, @NotNull Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!nfcEnabled) return;

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Tags without NDEF support are ignored
        Ndef ndef = tag == null ? null : Ndef.get(tag);
        if (ndef == null) return;
        // The cached message is the one held since the tag was discovered, so no connection to the
        // tag is made here; a null message means the callback is never invoked.
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndefMessage != null) {
            byte[] bytes = ndefMessage.getRecords()[0].getPayload();
            Intrinsics.checkNotNullExpressionValue(bytes, "ndefMessage.records[0].payload");
            // The whole payload of the first record is decoded as UTF-8 and handed to the
            // callback; any later records are ignored.
            callback.invoke(new String(bytes, Charsets.UTF_8));
        }
    }

    public final void enableForegroundDispatch() {
        if (!nfcEnabled) return;

        if (nfcAdapter != null) {
            // Null intent filters and tech lists mean every tag discovered while the activity is
            // in front is delivered to it.
            nfcAdapter.enableForegroundDispatch(this.activity, pendingIntent, null, null);
        }
    }

    public final void disableForegroundDispatch() {
        if (!nfcEnabled) return;
        // Any exception from disabling is printed and swallowed, so this call does not throw to
        // its caller.
        try {
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this.activity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public NfcHelper(@NotNull Activity activity, boolean nfcEnabled) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.nfcEnabled = nfcEnabled;

        this.nfcAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());

        // SINGLE_TOP delivers the tag intent to the running instance instead of starting a new
        // one; the intent is mutable, so that the NFC service can add the tag to it.
        pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, new Intent(activity.getApplicationContext(), activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }
}
