// Stand-in for a byte source marker interface (inlined, renamed); ByteReadChannel adds the NIO channel.
package unnamed;

public interface DataSource {
}
