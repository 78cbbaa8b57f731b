// Stand-in for androidx.lifecycle.viewmodel.InitializerViewModelFactory and its extras keys.
package unnamed;

public final class ViewModelFactory {
    public static final ExtrasKey APPLICATION_KEY = new ExtrasKey(1);
    public static final ExtrasKey VIEW_MODEL_KEY = new ExtrasKey(2);

    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer[] initializers) {
        this.initializers = initializers;
    }
}
