// Stand-in for the block awaitClose runs once the producer is closed (Function0).
package unnamed;

public interface CloseCallback {

    void invoke();
}
