// Stand-in for a value a flow-collecting state machine keeps between suspensions.
package unnamed;

public interface CollectSink {
}
