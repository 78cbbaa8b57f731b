// Stand-in for okhttp3.Headers (inlined OkHttp): names and values alternate in one array.
package unnamed;

/**
 * Unlike okhttp3.Headers, equals and hashCode are not overridden, so equal names and values still
 * compare unequal.
 */
public class Headers {
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    // The last value for name, compared ignoring case, or null.
    public final String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public final int size() {
        return namesAndValues.length / 2;
    }

    public final String name(int index) {
        return namesAndValues[index * 2];
    }

    public final String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            builder.append(name(i)).append(": ").append(value(i)).append('\n');
        }
        return builder.toString();
    }
}
