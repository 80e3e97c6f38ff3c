/*
 * Steps through three welcome pages and keeps the current page index in a field that survives
 * recreation through the saved state. On each move it redraws the image, title, text and button
 * label from parallel resource arrays. The first-run flag is written only when the member finishes
 * the last page, and shouldShow reads that flag at the next start. Each exit reports the page
 * reached to the welcome tracker, and the tracker is flushed when the screen is destroyed.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.tracking.api.WelcomePagesTracker;

/**
 * The welcome pages shown on the first start, one after the other. Going through the last page
 * ends with RESULT_OK and they do not show again; going back from the first one ends with
 * RESULT_CANCELED and they show at the next start.
 */
public final class WelcomeActivity extends AppCompatActivity {

    private static final String PREFERENCES = "no.dravanor.loyaltyapp.welcome";
    private static final String KEY_SHOWN = "welcome_pages_shown";
    private static final String STATE_PAGE = "page";

    /**
     * TITLES, TEXTS and IMAGES are indexed together by page, so they must keep the same length.
     * TITLES.length also decides which page counts as the last.
     */
    private static final int[] TITLES = {R.string.welcome_page_1_title, R.string.welcome_page_2_title, R.string.welcome_page_3_title};
    private static final int[] TEXTS = {R.string.welcome_page_1_text, R.string.welcome_page_2_text, R.string.welcome_page_3_text};
    private static final int[] IMAGES = {R.drawable.welcome_page_1, R.drawable.welcome_page_2, R.drawable.welcome_page_3};

    private WelcomePagesTracker analytics;
    private int page;
    private ImageView image;
    private TextView title;
    private TextView text;
    private Button next;

    /**
     * True until the member has gone through the pages once.
     */
    public static boolean shouldShow(Context context) {
        return !preferences(context).getBoolean(KEY_SHOWN, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflated views pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = ((WelcomeDependencies) getApplication()).getWelcomeConfig().getAnalytics();
        setContentView(R.layout.welcome_activity);
        image = findViewById(R.id.welcome_image);
        title = findViewById(R.id.welcome_title);
        text = findViewById(R.id.welcome_text);
        next = findViewById(R.id.welcome_next);
        next.setOnClickListener(v -> onNext());
        // The open event is sent only on a fresh start, not when the screen is recreated after a
        // configuration change, so one visit counts once.
        if (savedInstanceState == null) {
            analytics.openWelcomePages();
        } else {
            page = savedInstanceState.getInt(STATE_PAGE);
        }
        showPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, page);
    }

    @Override
    protected void onDestroy() {
        analytics.flush();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (page > 0) {
            page--;
            showPage();
            return;
        }
        close(RESULT_CANCELED);
    }

    private void onNext() {
        // With three pages the index runs from 0 to 2. Next on page 0 or 1 advances, and Next on
        // page 2 stores the flag and closes.
        if (page < TITLES.length - 1) {
            page++;
            showPage();
            return;
        }
        preferences(this).edit().putBoolean(KEY_SHOWN, true).apply();
        close(RESULT_OK);
    }

    private void showPage() {
        image.setImageResource(IMAGES[page]);
        title.setText(TITLES[page]);
        text.setText(TEXTS[page]);
        next.setText(page == TITLES.length - 1 ? R.string.welcome_start : R.string.welcome_next);
    }

    /**
     * The page is counted from 1.
     */
    private void close(int result) {
        // For example, backing out of the first page reports 1, and finishing the third page
        // reports 3.
        analytics.closeWelcomePages(page + 1);
        setResult(result);
        finish();
    }
}
