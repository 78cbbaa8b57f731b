// Stand-in for CameraX Feature (feature-combination base): features are equal by class.
package unnamed;

public abstract class AbstractBase {
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
