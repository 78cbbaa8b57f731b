/*
 * Reads and writes a parcel as a run of field records. Each record starts with a size int and a
 * field id int, and the size spans from the record's header to the start of the next record. When
 * writing, startField opens each field and back-fills the previous field's size once the next one
 * begins. When reading, seekField hops over records between start and end until it reaches the
 * requested id. createChild opens a nested helper over the same parcel and field tables, bounded
 * by this helper's read cursor.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelStructHelper extends ParcelHelperBase {
   public final Parcel parcel;

   public final SparseIntArray offsets = new SparseIntArray();
   public final int start;
   public final int end;
   /**
    * The read cursor is the offset of the next record header, and each record's size advances it.
    */
   public int position;
   /**
    * The field whose size placeholder is still open while writing, -1 until the first startField.
    */
   public int currentField = -1;
   /**
    * The id of the record last read by seekField, -1 before any read.
    */
   public int currentFieldId = -1;

   public final String prefix;

   public ParcelStructHelper(Parcel parcel) {
      this(
         parcel, parcel.dataPosition(), parcel.dataSize(), "",
         new FieldTable(), new FieldTable(),
         new FieldTable()
      );
   }

   public ParcelStructHelper(
      Parcel parcel, int start, int end, String prefix, FieldTable fields, FieldTable listFields, FieldTable mapFields
   ) {
      super(fields, listFields, mapFields);
      this.parcel = parcel;
      this.start = start;
      this.end = end;
      this.position = start;
      this.prefix = prefix;
   }

   @Override
   public boolean seekField(int fieldId) {
      while (true) {
         if (this.position >= this.end) {
            // Past the end, only the record already read can match.
            return this.currentFieldId == fieldId;
         }

         if (this.currentFieldId == fieldId) {
            break;
         }

         // Ids are compared as decimal strings. Wanting 3 while at 12 keeps scanning because "12"
         // sorts before "3", and wanting 12 while at 3 returns false.
         String got = String.valueOf(this.currentFieldId);
         String expected = String.valueOf(fieldId);
         if (got.compareTo(expected) > 0) {
            return false;
         }

         // Each field starts with its size and id.
         this.parcel.setDataPosition(this.position);
         int size = this.parcel.readInt();
         this.currentFieldId = this.parcel.readInt();
         this.position += size;
      }

      return true;
   }

   @Override
   public void startField(int fieldId) {
      if (this.currentField >= 0) {
         // Back-fills the previous field's size with the bytes written since its header, then
         // restores the write position.
         int startOffset = this.offsets.get(this.currentField);
         int pos = this.parcel.dataPosition();
         this.parcel.setDataPosition(startOffset);
         this.parcel.writeInt(pos - startOffset);
         this.parcel.setDataPosition(pos);
      }

      this.currentField = fieldId;
      this.offsets.put(fieldId, this.parcel.dataPosition());
      // Placeholder size that the next startField overwrites.
      this.parcel.writeInt(0);
      this.parcel.writeInt(fieldId);
   }

   @Override
   public ParcelStructHelper createChild() {
      int pos = this.parcel.dataPosition();
      // The child ends where this helper's next unread record begins. If nothing has been read
      // yet, it inherits this helper's end.
      int end = this.position;
      if (end == this.start) {
         end = this.end;
      }
      return new ParcelStructHelper(
         this.parcel, pos, end, Concat.appendTwo(new StringBuilder(), this.prefix, "  "), this.fields, this.listFields,
         this.mapFields
      );
   }
}
