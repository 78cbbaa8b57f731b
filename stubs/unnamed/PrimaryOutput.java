// Stand-in for a use-case container class ranked with the preview (inlined, renamed); used as a class token only.
package unnamed;

public final class PrimaryOutput {
}
