// Obfuscated kotlin.sequences.DropTakeSequence (inlined Kotlin stdlib); see Sequenced.
package unnamed;

public interface yq extends Sequenced {
}
