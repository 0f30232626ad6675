// Made by the build from app/pom.xml's properties.
package com.milarex.neobroker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milarex.neobroker";
  public static final String VERSION_NAME = "${version.name}";
  public static final int VERSION_CODE = ${version.code};
  public static final String LIMIT_SALT = "${limit.salt}";
  public static final String API_URL = "${api.url}";
  public static final String SOCKET_URL = "${socket.url}";
  public static final String ANALYTICS_URL = "${analytics.url}";
  public static final String SDK_ANALYTICS_URL = "${sdk.analytics.url}";
  public static final String SDK_TRACKER_URL = "${sdk.tracker.url}";
  public static final String SDK_SENTRY_URL = "${sdk.sentry.url}";
}
