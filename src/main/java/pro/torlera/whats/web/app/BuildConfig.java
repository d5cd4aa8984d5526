package pro.torlera.whats.web.app;

public final class BuildConfig {

    public static final String VERSION_NAME = "6.4";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "pro.torlera.whats.web.app";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 64;
}
