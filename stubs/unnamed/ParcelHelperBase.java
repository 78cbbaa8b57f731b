// Stand-in for androidx.versionedparcelable.VersionedParcel: field-addressed reads and writes over
// a subclass's seekField/startField, sharing the reflection caches with its children.
package unnamed;

/**
 * Unlike VersionedParcel, no typed read or write methods exist here.
 */
public abstract class ParcelHelperBase {
    public final FieldTable fields;
    public final FieldTable listFields;
    public final FieldTable mapFields;

    public ParcelHelperBase(FieldTable fields, FieldTable listFields, FieldTable mapFields) {
        this.fields = fields;
        this.listFields = listFields;
        this.mapFields = mapFields;
    }

    public abstract boolean seekField(int fieldId);

    public abstract void startField(int fieldId);

    public abstract ParcelHelperBase createChild();
}
