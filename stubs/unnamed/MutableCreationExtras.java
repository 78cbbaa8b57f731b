// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras.
package unnamed;

public final class MutableCreationExtras extends CreationExtras {
}
