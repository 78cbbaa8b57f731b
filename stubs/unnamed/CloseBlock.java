// Stand-in for the suspend lambda launched to finish closing (kind picks the owner's work).
package unnamed;

public final class CloseBlock extends LaunchBlock {

    public CloseBlock(Object owner, Object completion, int kind) {
        super(owner, completion, kind);
    }
}
