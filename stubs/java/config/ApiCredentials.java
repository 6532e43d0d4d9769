// Stand-in for the app id and secret key that the native library behind
// com.privonix.guitarchord.data.network.AuthModel gives (not available here): no value; the
// replacement server checks neither header.
package config;

public final class ApiCredentials {
    public static final String APP_ID = "";
    public static final String SECRET_KEY = "";

    private ApiCredentials() {}
}
