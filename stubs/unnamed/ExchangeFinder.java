// Stand-in for okhttp3.internal.connection.ExchangeFinder (inlined OkHttp): only its type is used; no caller reads it.
package unnamed;

public final class ExchangeFinder {
}
