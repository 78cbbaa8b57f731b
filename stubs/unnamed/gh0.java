// Stand-in for okio.Segment (inlined Okio, renamed gh0): a = data, b = pos, c = limit.
package unnamed;

public final class gh0 {
    public static final int SIZE = 8192;

    public final byte[] a;
    public int b;
    public int c;
    public boolean shared;
    public final boolean owner;
    public gh0 next;
    public gh0 prev;

    public gh0() {
        this.a = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public gh0(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.a = data;
        this.b = pos;
        this.c = limit;
        this.shared = shared;
        this.owner = owner;
    }

    // Unlinks this segment from its circular list; returns the successor or null if it was alone.
    public final gh0 a() {
        gh0 result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    public final gh0 push(gh0 segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
