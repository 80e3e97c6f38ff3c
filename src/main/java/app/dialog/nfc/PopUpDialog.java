/*
 * Shows a dialog fragment with a transparent window background, built from the pop-up layout. It
 * closes either when its close button is tapped or by itself a fixed delay after its view is
 * created. onViewCreated wires the button and schedules the auto dismiss, onDestroyView cancels
 * that pending dismiss and empties the view cache, and onDismiss forwards every close to the
 * optional DismissListener. findCachedView memoises findViewById lookups by id for the current
 * view hierarchy.
 */
package app.dialog.nfc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.client.feature.modules.scanning.LayoutIds;
import app.client.feature.modules.scanning.ViewIds;

public final class PopUpDialog extends DialogFragment {
    public static final Companion COMPANION = new Companion( null );
    private static final String TAG = "CarbonPopUpDialog";
    /**
     * The delay is counted from onViewCreated, so 5000 gives five seconds after the view exists,
     * not after the dialog first shows.
     */
    private final long autoDismissDelayMillis = 5000;
    private final Handler autoDismissHandler = new Handler();

    /**
     * Set only through setDismissListener and may stay null, in which case a dismissal notifies
     * nobody; as a plain field it is not kept if the fragment is recreated.
     */
    @Nullable
    private DismissListener dismissListener;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onCloseClicked(PopUpDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    private static final void onAutoDismiss(PopUpDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The screen may have saved its state in the background meanwhile.
        dialog.dismissAllowingStateLoss();
    }

    public final void setDismissListener(@Nullable DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Nullable
    public View findCachedView(int id) {
        View rootView;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // findViewById runs only on a cache miss; when there is no view yet or the id is absent,
        // null is returned and nothing is cached, so a later call tries again.
        if (view == null && (rootView = getView()) != null && (view = rootView.findViewById(id)) != null) {
            map.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background, so only the inflated layout shows, not the window's
                // default background.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(LayoutIds.popUpDialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing stops them being returned after
        // the view is recreated. A pending auto dismiss belongs to it too.
        clearViewCache();
        autoDismissHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The listener is called after super.onDismiss, for every way the dialog closes: a tap,
        // the timeout or any other dismissal.
        super.onDismiss(dialog);
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        findCachedView(ViewIds.closeButton).setOnClickListener(closeButton -> { onCloseClicked(this, closeButton); });
        // Handler() binds to this thread's looper, so the dismiss runs on the thread that created
        // the fragment.
        autoDismissHandler.postDelayed(() -> {onAutoDismiss(this);}, autoDismissDelayMillis);
    }

    /**
     * Gives static access to TAG; the constructor that takes a marker just delegates to the
     * private one and ignores its argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTAG() {
            return PopUpDialog.TAG;
        }
    }
}
