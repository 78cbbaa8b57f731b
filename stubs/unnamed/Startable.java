// Stand-in for a start()/stop() component.
package unnamed;

public interface Startable {
    void start();

    void stop();
}
