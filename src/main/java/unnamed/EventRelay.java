/*
 * On start, stop and destroy, sends the same kind of RelayEvent to its own FrameResult queue,
 * built with 3 and a null payload. It also keeps a source function, an optional limit and an
 * optional deadline.
 */
package unnamed;

import java.util.Map;

public final class EventRelay implements LifecycleHooks {
   public volatile FrameId frameId;
   public RelayListener listener;
   public volatile Long lastId;
   public final UnaryFunction source;
   public final Integer limit;
   public final Long deadline;
   public final FrameResult queue;

   @Override
   public void onStart() {
      RelayEvent event = new RelayEvent(3, null);
      this.queue.send(event);
   }

   @Override
   public void onStop() {
      RelayEvent event = new RelayEvent(3, null);
      this.queue.send(event);
   }

   @Override
   public void onDestroy() {
      RelayEvent event = new RelayEvent(3, null);
      this.queue.send(event);
   }

   public EventRelay(UnaryFunction source, Integer limit, Long deadline) {
      this.source = source;
      this.limit = limit;
      this.deadline = deadline;
      // Each relay creates its own queue, so the events from its lifecycle hooks go only there.
      this.queue = new FrameResult();
   }

   public EventRelay(Map map) {
      // The map form wraps the map in a ChannelSender built with 10, and leaves both limit and
      // deadline null.
      this(new ChannelSender(10, map), null, null);
   }
}
