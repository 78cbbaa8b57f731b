/*
 * Holds three reference sizes and six size maps as one value whose equality, hash and text form
 * all cover every field in declaration order. Only analysisSize is checked for null at
 * construction; the other references are stored as passed.
 */
package unnamed;

import android.util.Size;

import java.util.LinkedHashMap;

/**
 * Immutable set of reference surface sizes and size maps.
 */
public final class SurfaceSizeDefinition {
    /**
     * The fields are public and final, which fixes each reference but not the contents of the maps
     * it points to.
     */
    public final Size analysisSize;
    public final LinkedHashMap s720pSizeMap;
    public final Size previewSize;
    public final LinkedHashMap s1440pSizeMap;
    public final Size recordSize;
    public final LinkedHashMap maximumSizeMap;
    public final LinkedHashMap maximum4x3SizeMap;
    public final LinkedHashMap maximum16x9SizeMap;
    public final LinkedHashMap ultraMaximumSizeMap;

    public SurfaceSizeDefinition(Size analysisSize, LinkedHashMap s720pSizeMap, Size previewSize,
            LinkedHashMap s1440pSizeMap, Size recordSize, LinkedHashMap maximumSizeMap,
            LinkedHashMap maximum4x3SizeMap, LinkedHashMap maximum16x9SizeMap,
            LinkedHashMap ultraMaximumSizeMap) {
        // The check runs before any field is assigned, so no instance is built with a null
        // analysisSize.
        if (analysisSize == null) {
            // Always throws
            Errors.fail("Null analysisSize");
        }
        this.analysisSize = analysisSize;
        this.s720pSizeMap = s720pSizeMap;
        this.previewSize = previewSize;
        this.s1440pSizeMap = s1440pSizeMap;
        this.recordSize = recordSize;
        this.maximumSizeMap = maximumSizeMap;
        this.maximum4x3SizeMap = maximum4x3SizeMap;
        this.maximum16x9SizeMap = maximum16x9SizeMap;
        this.ultraMaximumSizeMap = ultraMaximumSizeMap;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Map fields compare by their entries as Map.equals defines, so two maps holding the same
        // entries in a different insertion order are equal.
        if (o instanceof SurfaceSizeDefinition) {
            SurfaceSizeDefinition other = (SurfaceSizeDefinition) o;
            return analysisSize.equals(other.analysisSize)
                    && s720pSizeMap.equals(other.s720pSizeMap)
                    && previewSize.equals(other.previewSize)
                    && s1440pSizeMap.equals(other.s1440pSizeMap)
                    && recordSize.equals(other.recordSize)
                    && maximumSizeMap.equals(other.maximumSizeMap)
                    && maximum4x3SizeMap.equals(other.maximum4x3SizeMap)
                    && maximum16x9SizeMap.equals(other.maximum16x9SizeMap)
                    && ultraMaximumSizeMap.equals(other.ultraMaximumSizeMap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with int
        // overflow wrapping silently. After the first two steps h is 1000003 ^
        // analysisSize.hashCode(). It uses the same fields as equals, so equal instances hash
        // equally, and a different field order would give different values.
        int h = 1;
        h *= 1000003;
        h ^= analysisSize.hashCode();
        h *= 1000003;
        h ^= s720pSizeMap.hashCode();
        h *= 1000003;
        h ^= previewSize.hashCode();
        h *= 1000003;
        h ^= s1440pSizeMap.hashCode();
        h *= 1000003;
        h ^= recordSize.hashCode();
        h *= 1000003;
        h ^= maximumSizeMap.hashCode();
        h *= 1000003;
        h ^= maximum4x3SizeMap.hashCode();
        h *= 1000003;
        h ^= maximum16x9SizeMap.hashCode();
        h *= 1000003;
        h ^= ultraMaximumSizeMap.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Each map prints through its own toString, which lists entries in insertion order.
        return "SurfaceSizeDefinition{analysisSize=" + analysisSize + ", s720pSizeMap=" + s720pSizeMap
                + ", previewSize=" + previewSize + ", s1440pSizeMap=" + s1440pSizeMap + ", recordSize=" + recordSize
                + ", maximumSizeMap=" + maximumSizeMap + ", maximum4x3SizeMap=" + maximum4x3SizeMap
                + ", maximum16x9SizeMap=" + maximum16x9SizeMap + ", ultraMaximumSizeMap=" + ultraMaximumSizeMap + "}";
    }
}
