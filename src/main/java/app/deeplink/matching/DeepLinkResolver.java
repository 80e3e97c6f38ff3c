package app.deeplink.matching;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolver contract: canHandle tells whether a URI is accepted, and resolve yields asynchronously
 * a Result that pairs an optional activity class with optional data. The caller turns a Result
 * into a launch intent with createIntent, which returns null when no activity was resolved.
 */
public interface DeepLinkResolver {
  boolean canHandle(Uri uri);

  Single<Result> resolve(Uri uri);

  final class Result {
    private final Class<? extends Activity> activity;
    private final Uri data;

    public final Uri getData() {
      return this.data;
    }

    /**
     * The data URI is only attached when present; with activity null the result gives no intent,
     * and callers must handle null.
     */
    public final Intent createIntent(Context context) {

      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = null;
      if(this.activity != null) {
        Intent created = new Intent(context, this.activity);
        // SINGLE_TOP reuses the activity if it is already on top, and REORDER_TO_FRONT brings an
        // existing instance forward instead of starting a new one.
        created.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if(this.data != null) {
          created.setData(this.data);
        }

        intent = created;
      }

      return intent;
    }

    public Result(Class<? extends Activity> activity, Uri data) {

      this.activity = activity;
      this.data = data;
    }

    // Default-arguments constructor: bits of mask select null for activity (1) and data (2)
    public Result(Class activity, Uri data, int mask, DefaultConstructorMarker marker) {
      // Example: mask 1 drops activity, mask 2 drops data, and mask 3 drops both.
      this((mask & 1) != 0 ? null : activity, (mask & 2) != 0 ? null : data);
    }

    @Override
    public boolean equals(Object other) {
      if(this != other) {
        if(other instanceof Result) {
          Result that = (Result) other;
          if(Intrinsics.areEqual(this.activity, that.activity) && Intrinsics.areEqual(this.data, that.data)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      // Null parts count as 0, so a Result with neither part hashes to 0.
      int result = (this.activity != null ? this.activity.hashCode() : 0) * 31;
      return result + (this.data != null ? this.data.hashCode() : 0);
    }

    public String toString() {
      return "Result(activity=" + this.activity + ", data=" + this.data + ")";
    }

    /**
     * Both parts are null, so createIntent on this Result returns null.
     */
    public Result() {
      this((Class)null, (Uri)null, 3, (DefaultConstructorMarker)null);
    }
  }
}
