package com.melvonex.runworker;

/** Build constants (Gradle would generate this class; the Maven build keeps it by hand). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvonex.runworker";
    /** The company server; the "server_url" setting overrides it (runs and tests: this machine). */
    public static final String SERVER_URL = "https://api.runworker.example/";
}
