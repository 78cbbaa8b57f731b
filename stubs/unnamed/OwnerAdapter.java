// Stand-in for camera-pipe's connection owner adapter (inlined, renamed): the owner's connection settings.
package unnamed;

public class OwnerAdapter implements ConnectionOwner {
    public final ConnectionSettings settings;

    public OwnerAdapter(ConnectionSettings settings) {
        this.settings = settings;
    }
}
