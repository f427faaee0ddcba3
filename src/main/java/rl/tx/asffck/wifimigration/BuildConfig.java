package rl.tx.asffck.wifimigration;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "rl.tx.asffck.wifimigration";
  public static final String BUILD_TYPE = "release";

  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final boolean USE_CANARY = Boolean.parseBoolean("false");
  public static final boolean IS_BUILD_MODULE = Boolean.parseBoolean("false");
}
