/*
 * Re-exports view ids of the offers module's R class under the same names. They are plain int ids,
 * so a lookup by one of them returns null when the inflated layout has no view with that id.
 */
package app.loyalty.android.components.offers;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Views of the offer details screen.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int btn_activate = R.id.btn_activate;
    public static final int btn_like = R.id.btn_like;
    public static final int btn_info = R.id.btn_info;
    public static final int scanning_frame = R.id.scanning_frame;
    public static final int layout_loading = R.id.layout_loading;
    public static final int layout_content = R.id.layout_content;
    public static final int layout_error = R.id.layout_error;
    public static final int iv_carbon_image = R.id.iv_carbon_image;
    public static final int tv_expiration = R.id.tv_expiration;
    public static final int tv_caption = R.id.tv_caption;
    public static final int tv_header = R.id.tv_header;
    public static final int tv_body = R.id.tv_body;
    public static final int tv_usage = R.id.tv_usage;

    private ViewIds() {
    }
}
