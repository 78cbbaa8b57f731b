// Stand-in for a value a state machine keeps in a slot between suspensions.
package unnamed;

public class ReaderState {
    public Object value;
}
