/*
 * Marker type joining DataSource with the standard ReadableByteChannel reading contract.
 */
package unnamed;

import java.nio.channels.ReadableByteChannel;

public interface ByteReadChannel extends DataSource, ReadableByteChannel
{
}
