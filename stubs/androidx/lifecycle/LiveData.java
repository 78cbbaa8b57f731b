// Stand-in for androidx.lifecycle.LiveData: a = data lock, f = pending data,
// k = "not set" marker, g = setValue.
package androidx.lifecycle;

public class LiveData {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value = k;
    public int version;

    public void g(Object value) {
        this.value = value;
        version++;
    }
}
