/*
 * Holds a request packet together with a JPEG quality. A null packet never reaches the field, so
 * equals, hashCode and toString use the packet without null checks. Two instances are equal when
 * their packets are equal and their qualities match.
 */
package unnamed;

public final class PacketQuality {
    public final RequestPacket packet;
    public final int jpegQuality;

    public PacketQuality(RequestPacket packet, int jpegQuality) {
        if (packet == null) {
            Preconditions.throwNullPointer("Null packet");
            throw null;
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (obj instanceof PacketQuality) {
            PacketQuality packetQuality = (PacketQuality) obj;
            if (this.packet.equals(packetQuality.packet) && this.jpegQuality == packetQuality.jpegQuality) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the packet hash by 1000003 and then XORs in the quality, so equal instances
        // always produce equal hashes.
        return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("In{packet=");
        sb.append(this.packet);
        sb.append(", jpegQuality=");
        sb.append(this.jpegQuality);
        sb.append("}");
        return sb.toString();
    }
}
