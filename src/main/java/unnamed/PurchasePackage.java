/*
 * Immutable value type for one purchasable package: a string id, three integer counts and a price
 * in kopecks. Equality, hashing and the text form all draw on the same five fields, so two equal
 * instances always share a hash code.
 */
package unnamed;

public final class PurchasePackage {
    public final String packageId;
    public final int minutes;
    public final int photos;
    public final int answers;
    public final int priceKopecks;

    public PurchasePackage(String packageId, int minutes, int photos, int answers, int priceKopecks) {
        this.packageId = packageId;
        this.minutes = minutes;
        this.photos = photos;
        this.answers = answers;
        this.priceKopecks = priceKopecks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchasePackage)) return false;

        // packageId is dereferenced with equals, so a null id on this side throws
        // NullPointerException, while the int fields compare by value.
        return this.packageId.equals(((PurchasePackage) o).packageId) &&
               this.minutes == ((PurchasePackage) o).minutes &&
               this.photos == ((PurchasePackage) o).photos &&
               this.answers == ((PurchasePackage) o).answers &&
               this.priceKopecks == ((PurchasePackage) o).priceKopecks;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so swapping the minutes and
        // photos values usually gives a different hash; a null packageId throws here as well.
        int result = packageId.hashCode();
        result = result * 31 + Integer.hashCode(this.minutes);
        result = result * 31 + Integer.hashCode(this.photos);
        result = result * 31 + Integer.hashCode(this.answers);
        result = result * 31 + Integer.hashCode(this.priceKopecks);
        return result;
    }

    @Override
    public final String toString() {
        return "PurchasePackage(id=" + packageId + ", minutes=" + minutes + ", photos=" + photos +
                ", answers=" + answers + ", priceKopecks=" + priceKopecks + ")";
    }
}
