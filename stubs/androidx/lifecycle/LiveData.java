// Stand-in for androidx.lifecycle.LiveData.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();

    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public volatile Object value = NOT_SET;
    public int version;

    /**
     * Unlike LiveData, there is no main-thread check and no observer is notified.
     */
    public void setValue(Object value) {
        this.value = value;
        version++;
    }
}
