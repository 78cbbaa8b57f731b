/*
 * Wraps platform window insets in one implementation chosen by API level. The static block loads
 * the matching implementation class when this class is first used. ofAttachedView adds the root
 * view's data when the view is attached. Equality and hashing go through the implementation, so
 * two wrappers compare by their implementations, not by identity.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Holds one insets implementation chosen by API level; equality and hash both defer to it.
 */
public final class WindowInsetsCompat {
    /**
     * Always set by both constructors.
     */
    public final WindowInsetsImpl impl;

    // Reads a static field of the version-specific implementation so that class is initialized up front.
    static {
        int api = Build.VERSION.SDK_INT;
        if (api >= 34) {
            int value = Api34Impl.api34Default;
        } else if (api >= 30) {
            int value = Api30Impl.api30Default;
        } else {
            int value = WindowInsetsImpl.baseDefault;
        }
    }

    /**
     * Creates insets backed by the base implementation with no platform insets attached.
     */
    public WindowInsetsCompat() {
        this.impl = new WindowInsetsImpl(this);
    }

    /**
     * Branches run from the highest API level down, so each device gets the newest implementation
     * it supports; reordering them would pick an older one.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        int api = Build.VERSION.SDK_INT;
        if (api >= 35) {
            this.impl = new Api35Impl(this, insets);
        } else if (api >= 34) {
            this.impl = new Api34Impl(this, insets);
        } else if (api >= 31) {
            this.impl = new Api31Impl(this, insets);
        } else if (api >= 30) {
            this.impl = new Api30Impl(this, insets);
        } else {
            this.impl = new BaseImpl(this, insets);
        }
    }

    /**
     * Insets must be non-null. Root insets and root view are copied only for a view attached to a
     * window; otherwise the result holds just the given insets.
     */
    public static WindowInsetsCompat ofAttachedView(View view, WindowInsets insets) {
        WindowInsetsCompat compat = new WindowInsetsCompat(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            // Forces initialization of the view support class before the root insets are read.
            int marker = ViewInsetsLoader.marker;
            WindowInsetsCompat rootInsets = InsetsCache.forView(view);
            WindowInsetsImpl impl = compat.impl;
            // Root insets and root view are set before updateFromRootView and finishSystemUiLogic
            // run; the window's system UI visibility is applied last.
            impl.setRootWindowInsets(rootInsets);
            View rootView = view.getRootView();
            impl.setRootView(rootView);
            impl.updateFromRootView(rootView);
            impl.finishSystemUiLogic();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsCompat other)) return false;
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public final int hashCode() {
        // A null impl hashes to 0, consistent with Objects.equals treating two nulls as equal.
        return this.impl == null ? 0 : this.impl.hashCode();
    }
}
