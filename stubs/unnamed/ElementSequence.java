// Stand-in for kotlin.sequences.Sequence under a renamed interface (inlined Kotlin stdlib).
package unnamed;

import kotlin.sequences.Sequence;

public interface ElementSequence extends Sequence {
}
