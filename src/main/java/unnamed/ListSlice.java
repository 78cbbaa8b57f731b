/*
 * Presents a range of a parent BaseList without copying it, and every read goes through to the
 * parent.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends BaseList implements RandomAccess {
  public final BaseList parent;
  public final int offset;
  public final int size;

  public ListSlice(BaseList parent, int offset, int size) {
    super(0);
    this.parent = parent;
    this.offset = offset;
    MiscUtils.checkRangeBounds(offset, size, parent.getSize());
    // The third argument is the exclusive end index in the parent. Offset 2 with end 5 gives size
    // 3, and get(0) reads parent index 2.
    this.size = size - offset;
  }

  @Override
  public int getSize() {
    return size;
  }

  @Override
  public Object get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(
          Concat.joinInts(index, size, "index: ", ", size: "));
    }
    return parent.get(offset + index);
  }

  @Override
  public List subList(int fromIndex, int toIndex) {
    // Bounds are checked against this slice, then shifted into parent indexes, so a nested slice
    // reads the parent directly.
    MiscUtils.checkRangeBounds(fromIndex, toIndex, size);
    int parentFromIndex = fromIndex + offset;
    int parentToIndex = toIndex + offset;
    return new ListSlice(parent, parentFromIndex, parentToIndex);
  }
}
