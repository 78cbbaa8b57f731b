/*
 * Immutable record of a snapshot request: JPEG quality, rotation in degrees and the completer it
 * carries, with value equality, hashing and a readable string.
 */
package unnamed;

public final class PendingSnapshot {
    public final ValueCompleter completer;
    public final int jpegQuality;
    public final int rotationDegrees;

    public PendingSnapshot(int jpegQuality, int rotationDegrees, ValueCompleter completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PendingSnapshot) {
            PendingSnapshot other = (PendingSnapshot) obj;
            // Completers are compared by reference, so two snapshots are equal only when they
            // share the same completer object.
            return this.jpegQuality == other.jpegQuality
                    && this.rotationDegrees == other.rotationDegrees
                    && this.completer == other.completer;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in turn: the running value is xored with the field and then
        // multiplied, and the completer's hash is xored in last.
        return (((this.jpegQuality ^ 1000003) * 1000003 ^ this.rotationDegrees) * 1000003) ^ this.completer.hashCode();
    }

    @Override
    public final String toString() {
        return "PendingSnapshot{jpegQuality=" + this.jpegQuality + ", rotationDegrees=" + this.rotationDegrees + ", completer=" + this.completer + "}";
    }
}
