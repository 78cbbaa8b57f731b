/*
 * Holds a minimum and a maximum zoom ratio as a value object whose fields are compared with
 * Float.compare.
 */
package unnamed;

public final class ZoomValue {
  /** The minimum zoom ratio. */
  public final float minZoomRatio;

  public final float maxZoomRatio;

  public ZoomValue(float minZoomRatio, float maxZoomRatio) {
    this.minZoomRatio = minZoomRatio;
    this.maxZoomRatio = maxZoomRatio;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ZoomValue)) return false;
    ZoomValue that = (ZoomValue) o;

    // This compares the constant 1.0F with itself, which always matches, so only the min and max
    // ratios decide equality. Float.compare treats NaN as equal to NaN and 0.0 as different from
    // -0.0.
    if (Float.compare(1.0F, 1.0F) != 0) return false;
    if (Float.compare(minZoomRatio, that.minZoomRatio) != 0) return false;
    return Float.compare(maxZoomRatio, that.maxZoomRatio) == 0;
  }

  @Override
  public int hashCode() {
    // Hashes the same three values that equals compares, so equal objects get equal hashes.
    int result = Float.hashCode(1.0F);
    result = 31 * result + Float.hashCode(minZoomRatio);
    result = 31 * result + Float.hashCode(maxZoomRatio);
    return result;
  }

  @Override
  public String toString() {
    // zoomRatio is always printed as the constant 1.0.
    return "ZoomValue(zoomRatio="
        + 1.0F
        + ", minZoomRatio="
        + minZoomRatio
        + ", maxZoomRatio="
        + maxZoomRatio
        + ")";
  }
}
