// Stand-in for the owner token passed along with a lock or job (kotlinx Mutex owner).
package unnamed;

public final class OwnerToken {
    public final Object owner;

    public OwnerToken(Object owner) {
        this.owner = owner;
    }
}
