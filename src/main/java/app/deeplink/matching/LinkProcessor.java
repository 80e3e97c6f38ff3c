package app.deeplink.matching;

import android.net.Uri;

import java.util.List;

import app.deeplink.PathConfig;
import app.deeplink.links.LinkExpander;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves the app's links by their path: {@code /<slug>/<slugless path>} goes to the activity of
 * the first matcher that accepts the slugless path; {@code /<short slug>/...} is a short link that
 * is expanded first. Links it cannot place give a Result without an activity (the browser's turn).
 */
public final class LinkProcessor implements DeepLinkResolver {
    private final PathConfig pathConfig;
    private final LinkExpander linkExpander;

    public LinkProcessor(PathConfig pathConfig, LinkExpander linkExpander) {
        Intrinsics.checkNotNullParameter(pathConfig, "pathConfig");
        Intrinsics.checkNotNullParameter(linkExpander, "linkExpander");
        this.pathConfig = pathConfig;
        this.linkExpander = linkExpander;
    }

    @Override
    public boolean canHandle(Uri uri) {
        String first = firstSegment(uri);
        // Only the scheme and the first segment are checked, so resolve may still return a Result
        // without an activity.
        return first != null && (first.equals(pathConfig.getSlug()) || first.equals(pathConfig.getShortSlug()));
    }

    @Override
    public Single<Result> resolve(final Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Short links need a network call. The expanded link is matched like any other link, so it
        // only gets an activity if its first segment is the full slug.
        if (pathConfig.getShortSlug().equals(firstSegment(uri))) {
            // The Result is delivered on the main thread, and expansion errors arrive as Single
            // errors.
            return linkExpander.expand(uri).map(this::match).observeOn(AndroidSchedulers.mainThread());
        }
        // No thread switch on this path: matching runs on the subscriber's thread.
        return Single.fromCallable(() -> match(uri));
    }

    private Result match(Uri uri) {
        if (pathConfig.getSlug().equals(firstSegment(uri))) {
            String sluglessPath = sluglessPath(uri);
            // Matcher order matters: the first matcher that accepts the path wins.
            for (PathMatcher matcher : pathConfig.getMatchers()) {
                if (matcher.matches(sluglessPath)) {
                    return new Result(matcher.getValue(), uri);
                }
            }
        }
        return new Result(null, uri);
    }

    /** The path after the slug without its leading slash: "" for the slug root, e.g. "shops/12". */
    private String sluglessPath(Uri uri) {
        List<String> segments = uri.getPathSegments();
        StringBuilder path = new StringBuilder();
        // Starts at 1 to drop the slug. For example, segments [slug, shops, 12] give "shops/12".
        for (int i = 1; i < segments.size(); i++) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(segments.get(i));
        }
        return path.toString();
    }

    private static String firstSegment(Uri uri) {
        // Non-hierarchical URIs and schemes other than http or https never match. The scheme
        // comparison ignores case.
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        String scheme = uri.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        // A URI with no path segments gives null, so it never counts as the slug.
        return segments.isEmpty() ? null : segments.get(0);
    }
}
