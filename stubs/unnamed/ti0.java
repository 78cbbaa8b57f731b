// Obfuscated kotlin.sequences.SequencesKt helpers (inlined Kotlin stdlib): H = toList.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class ti0 {

    private ti0() {
    }

    public static List H(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
