// Stand-in for a Kotlin marker interface on a pair of maps (inlined, renamed); declares no members.
package unnamed;

public interface MapPairBase {
}
