// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer (the class it creates).
package unnamed;

public final class ViewModelInitializer {
    public final Class<?> clazz;

    public ViewModelInitializer(Class<?> clazz) {
        this.clazz = clazz;
    }
}
