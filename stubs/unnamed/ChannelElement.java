// Stand-in for an element handed to a channel's undelivered-element callback.
package unnamed;

public interface ChannelElement {
}
