// Stand-in for camera-pipe's MetadataTransform (inlined, renamed): no transform; equal to any other instance.
package unnamed;

public final class MetadataTransform {

    @Override
    public boolean equals(Object other) {
        return other instanceof MetadataTransform;
    }

    @Override
    public int hashCode() {
        return 17;
    }
}
