// Stand-in for a Kotlin marker interface on a map holder (inlined, renamed); declares no members.
package unnamed;

public interface ValuesHolder {
}
