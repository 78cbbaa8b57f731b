/*
 * A node in a circular, doubly linked list of byte buffers, whose readable bytes lie in data from
 * pos up to limit. share lets several segments view one array. writeTo appends bytes to another
 * segment's tail, first moving that segment's bytes to the front of its array when they would not
 * otherwise fit.
 */
package unnamed;

public final class Segment {
  public final byte[] data;    //数据

  //下面的字段表示data中有效数据范围：[pos, limit)
  public int pos;              //下一个可读数据的指针
  public int limit;            //下一个可写数据的指针

  //共享数据
  public boolean shared;

  //此类拥有可以读取和写入data。
  public final boolean owner;

  //指向后继和指向前驱的链表解决方式
  public Segment next;
  public Segment prev;

  /**
   * A new segment owns a private 8192-byte array, and since pos and limit start at 0 it begins
   * empty.
   */
  public Segment() {
    this.data = new byte[8192];
    this.owner = true;
    this.shared = false;
  }

  public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  //返回当前对象的后继，如果只有自己，返回null。
  //删除当前对象
  public Segment pop() {
    // In a one-node ring next is this, so null is returned; the neighbours are linked past this
    // node and its own links cleared.
    Segment result = (next != this) ? next : null;
    prev.next = next;
    next.prev = prev;
    next = null;
    prev = null;
    return result;
  }


  //将segment添加到this的后面
  public void push(Segment segment) {
    // This must already be in a ring, since next.prev is written; for a one-node ring next is this
    // itself.
    segment.prev = this ;
    segment.next = next;
    next.prev = segment;
    next = segment;
  }

  //给与共享数据，私有不共享。
  public Segment share() {
    // Marks the original as shared, so writeTo will not compact it; the copy is not an owner, so
    // nothing can be written into it.
    shared = true;
    return new Segment(data, pos, limit, true, false);
  }

  /**
   * 将字节从this转移到sink末尾。
   * @param sink 目标Segment
   * @param byteCount 数据大小
   */
  public void writeTo(Segment sink, int byteCount) {
    if (!sink.owner) {
      Errors.throwIllegalState("only owner can write");
      return;
    }

    // Example: sink pos 1000, limit 8000, byteCount 500. 8500 exceeds 8192, but 8000 + 500 - 1000
    // = 7500 fits, so the 7000 live bytes move to index 0 first.
    if (sink.limit + byteCount > 8192) {
      // We can't fit byteCount bytes at the sink's current position. Shift sink first.
      if (sink.shared) {
        Errors.throwIllegalArgument();
        return;
      }
      if (sink.limit + byteCount - sink.pos > 8192) {
        Errors.throwIllegalArgument(); // Extreme shift.
        return;
      }
      //移动到数组头部
      CameraUtils.copyByteRange(sink.data, sink.data, 0, sink.pos, sink.limit);
      sink.limit -= sink.pos;
      sink.pos = 0;
    }

    CameraUtils.copyByteRange(data, sink.data, sink.limit, pos, pos + byteCount);
    sink.limit += byteCount;
    pos += byteCount;
  }
}
