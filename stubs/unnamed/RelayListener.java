// Stand-in for the listener slot of the camera event relay (inlined, renamed).
package unnamed;

public interface RelayListener {
}
