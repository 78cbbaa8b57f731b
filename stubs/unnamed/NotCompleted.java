// Stand-in for kotlinx.coroutines.NotCompleted (marker of states that are still active).
package unnamed;

public interface NotCompleted {
    NotCompleted ACTIVE = new NotCompleted() {
        @Override
        public String toString() {
            return "Active";
        }
    };
}
