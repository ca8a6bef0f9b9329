package app.analytics;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.common.analyze";

  public static final String BUILD_TYPE = "release";
}
