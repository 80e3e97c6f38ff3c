package app.deeplink.matching;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gathers each query parameter name of a URI with all of its values into a mutable map.
 */
public final class UriQueriesKt {

  public static final Map<String, List<String>> queryParametersByName(Uri uri) {

    Intrinsics.checkNotNullParameter(uri, "$this$getQueryParameters");
    Map<String, List<String>> map = new HashMap<>();
    for (String param : uri.getQueryParameterNames()) {
      Intrinsics.checkNotNullExpressionValue(param, "param");
      // Repeated names keep all of their values in order, so "?a=1&a=2" gives a → [1, 2]; the map
      // itself keeps no order of names.
      map.put(param, new ArrayList<>(uri.getQueryParameters(param)));
    }

    return map;
  }
}
