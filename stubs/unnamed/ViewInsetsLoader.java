// Stand-in for the view-compat support class whose load the insets code forces first.
package unnamed;

public final class ViewInsetsLoader {
    public static int marker = 0;

    private ViewInsetsLoader() {
    }
}
