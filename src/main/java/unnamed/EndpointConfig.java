/*
 * Builds the backend base URL once from a system property.
 */
package unnamed;

// Where the app's backend lives. The host is read at run time from the system property
// "semaru.endpoint.host" (default "localhost"); requests go to https://HOST with no explicit port.
public final class EndpointConfig {
    /**
     * The property is read once, when the class initializes; setting it later has no effect here.
     */
    public static final String HOST = System.getProperty("semaru.endpoint.host", "localhost");
    /**
     * host and baseUrl refer to the same strings as HOST and BASE_URL.
     */
    public static final String host = HOST;
    public static final String BASE_URL = "https://" + HOST;
    public static final String baseUrl = BASE_URL;

    private EndpointConfig() {
    }
}
