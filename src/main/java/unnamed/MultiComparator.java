/*
 * One comparator whose kind picks the ordering: 0 for byte arrays, 1 for KeyedEntry by key,
 * anything else for SurfaceEntry by surface class rank. The SurfaceOrdering constructor ignores
 * its argument and selects the surface ordering.
 */
package unnamed;

import android.media.MediaCodec;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(SurfaceOrdering ordering) {
        this.kind = 2;
    }

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                byte[] s1 = (byte[]) a;
                byte[] s2 = (byte[]) b;
                // Shorter arrays sort first regardless of content, so {5} comes before {1, 1};
                // equal lengths then compare the first differing byte as a signed value, putting
                // -128 before 0.
                if (s1.length != s2.length) {
                    return s1.length - s2.length;
                }
                for (int i = 0; i < s1.length; i++) {
                    if (s1[i] != s2[i]) {
                        return s1[i] - s2[i];
                    }
                }
                return 0;
            }
            case 1: {
                KeyedEntry lb1 = (KeyedEntry) a;
                KeyedEntry lb2 = (KeyedEntry) b;
                return lb1.key.compareTo(lb2.key);
            }
            default: {
                SurfaceEntry d1 = (SurfaceEntry) a;
                SurfaceEntry d2 = (SurfaceEntry) b;
                Class t1 = d1.surface.containerClass;
                // Rank Preview and PrimaryOutput 0, MediaCodec 2, everything else 1, so MediaCodec
                // surfaces sort last.
                int rank1 = t1 == MediaCodec.class ? 2 : (t1 == Preview.class || t1 == PrimaryOutput.class) ? 0 : 1;
                Class t2 = d2.surface.containerClass;
                int rank2 = t2 == MediaCodec.class ? 2 : (t2 == Preview.class || t2 == PrimaryOutput.class) ? 0 : 1;
                // Surfaces of the same rank compare as 0.
                return rank1 - rank2;
            }
        }
    }
}
