/*
 * Builds a BitmapDrawable whose placement comes from a gravity written as in a layout attribute,
 * with tokens separated by "|". parse turns that text into Gravity flags and create applies them
 * to the drawable.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * A screen background from a bitmap, placed by a gravity given as in a layout
 * ("bottom|fill_horizontal|clip_vertical").
 */
public final class GravityDrawableFactory {
    /**
     * Only static methods, so no instances are made.
     */
    private GravityDrawableFactory() {
    }

    public static Drawable create(Resources resources, Bitmap bitmap, String gravitySpec) {
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setGravity(parse(gravitySpec));
        return drawable;
    }

    /**
     * Each token is trimmed and its flag ORed in, and unknown tokens are skipped. For example,
     * "bottom | fill_horizontal" gives Gravity.BOTTOM | Gravity.FILL_HORIZONTAL. An empty string
     * or one with only unknown tokens gives Gravity.NO_GRAVITY.
     */
    static int parse(String gravitySpec) {
        int gravity = Gravity.NO_GRAVITY;
        for (String part : gravitySpec.split("\\|")) {
            switch (part.trim()) {
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "center": gravity |= Gravity.CENTER; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "fill": gravity |= Gravity.FILL; break;
                case "fill_horizontal": gravity |= Gravity.FILL_HORIZONTAL; break;
                case "fill_vertical": gravity |= Gravity.FILL_VERTICAL; break;
                case "clip_horizontal": gravity |= Gravity.CLIP_HORIZONTAL; break;
                case "clip_vertical": gravity |= Gravity.CLIP_VERTICAL; break;
                default: break;
            }
        }
        return gravity;
    }
}
