// Stand-in for the camera event-bus topics.
package unnamed;

public enum EventType {
    SCOPE,
    STATE,
    ERROR
}
