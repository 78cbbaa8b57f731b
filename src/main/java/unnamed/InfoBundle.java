/*
 * Groups options, a tag map, a listener set and an optional template, with equality over all four.
 * The mask constructor fills in defaults: bit 1 gives new BundleOptions(0), bit 2 an empty
 * LinkedHashMap, and bit 8 a null template. In that constructor the listener set always starts as
 * a new empty LinkedHashSet.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class InfoBundle {
    public final Set listeners;
    public final BundleOptions options;
    public final Map tags;
    public BundleTemplate template;

    /**
     * Example: mask 3 ignores the given options and tags but keeps the template; mask 8 keeps the
     * options and tags but drops the template.
     */
    public /* synthetic */ InfoBundle(BundleOptions options, LinkedHashMap tags, BundleTemplate template, int mask) {
        this((mask & 1) != 0 ? new BundleOptions(0) : options, (mask & 2) != 0 ? new LinkedHashMap() : tags, new LinkedHashSet(), (mask & 8) != 0 ? null : template);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoBundle)) {
            return false;
        }
        InfoBundle other = (InfoBundle)obj;
        if (!Checks.areEqual(this.options, other.options)) {
            return false;
        }
        if (!Checks.areEqual(this.tags, other.tags)) {
            return false;
        }
        if (!Checks.areEqual(this.listeners, other.listeners)) {
            return false;
        }
        return Checks.areEqual(this.template, other.template);
    }

    @Override
    public final int hashCode() {
        int result = this.options.hashCode() * 31;
        result = (result + this.tags.hashCode()) * 31;
        result = (result + this.listeners.hashCode()) * 31;
        BundleTemplate t = this.template;
        // Only the template's id feeds the hash, and a null template contributes 0, so templates
        // that Checks.areEqual treats as equal must share an id for equals and hashCode to agree.
        return result + (t == null ? 0 : Integer.hashCode(t.id));
    }

    public final String toString() {
        return "InfoBundle(options=" + this.options + ", tags=" + this.tags + ", listeners=" + this.listeners + ", template=" + this.template + ")";
    }

    public InfoBundle(BundleOptions options, Map tags, Set listeners, BundleTemplate template) {
        this.options = options;
        this.tags = tags;
        this.listeners = listeners;
        this.template = template;
    }
}
