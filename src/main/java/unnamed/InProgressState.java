/*
 * Immutable navigation state carrying only the latest progress event, with a fixed direction of -1
 * shown in its text form.
 */
package unnamed;

    // In-progress state holding the latest event; the direction is always -1.
    public final class InProgressState extends NavigationState {

        public final ProgressEvent latestEvent;

        public InProgressState(ProgressEvent latestEvent) {
            latestEvent.getClass();
            this.latestEvent = latestEvent;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class, not just an instance of it.
            if (o == null || InProgressState.class != o.getClass()) {
                return false;
            }
            InProgressState q = (InProgressState) o;
            return Checks.areEqual(this.latestEvent, q.latestEvent);
        }

        @Override
        public int hashCode() {
            // Depends only on latestEvent, matching equals; an event hash of 100 gives 69.
            return this.latestEvent.hashCode() - 31;
        }

        @Override
        public String toString() {
            return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
        }
    }
