// Stand-in for camera-pipe RequestTemplate: the framework template id of a request.
package unnamed;

public final class BundleTemplate {
    public final int id;

    public BundleTemplate(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BundleTemplate && ((BundleTemplate) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "RequestTemplate(value=" + id + ")";
    }
}
