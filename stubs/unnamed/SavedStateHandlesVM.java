// Stand-in for androidx.lifecycle.SavedStateHandlesVM: the view model kept under its key; no caller reads its handles.
package unnamed;

public final class SavedStateHandlesVM {
}
