/*
 * Image helpers for offer screens. loadImage uses Picasso to load a URL into an ImageView, or a
 * placeholder drawable when the URL is null. It resumes the activity's postponed enter transition
 * once loading ends, whether it succeeds or fails. On success it also attaches a
 * SharedElementEnterListener to the window's shared element transition. saturate and desaturate
 * switch a view between full colour and greyscale with a colour matrix filter.
 */
package no.dravanor.loyaltyapp.components.offers.tools.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import no.dravanor.loyaltyapp.components.offers.R;

public final class ImageUtilsKt {

    public static final void loadImage(
            final ImageView imageView,
            String url,
            final String transitionName,
            final AppCompatActivity activity
    ) {
        Picasso picasso = Picasso.with(activity);
        RequestCreator request = url != null
                ? picasso.load(url)
                : picasso.load(R.drawable.offers_placeholder);

        // noFade makes Picasso show the image at once, without its fade-in.
        request
                .noFade()
                .into(
                        imageView,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                // Releases the postponed transition before attaching the listener,
                                // and assumes the window has a shared element enter transition to
                                // attach to.
                                activity.supportStartPostponedEnterTransition();
                                activity.getWindow().getSharedElementEnterTransition().addListener(
                                        new SharedElementEnterListener(
                                                activity,
                                                transitionName,
                                                imageView
                                        )
                                );
                            }

                            @Override
                            public void onError() {
                                // The postponed enter transition is started on failure too,
                                // so it runs whether or not the image loads.
                                activity.supportStartPostponedEnterTransition();
                            }
                        }
                );
    }

    public static final void saturate(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 1 is the identity matrix, so this undoes desaturate, whose 0 turns every
        // pixel grey.
        matrix.setSaturation(1f);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static final void desaturate(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
