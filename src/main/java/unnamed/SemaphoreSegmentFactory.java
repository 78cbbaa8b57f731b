package unnamed;

public final class SemaphoreSegmentFactory extends FunctionReferenceBase implements Function2 {
    /**
     * Shared two-argument reference to SemaphoreKt.createSegment.
     */
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object apply(Object p0, Object p1) {
        long id = ((Number) p0).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) p1;
        int i = SemaphoreKt.SEGMENT_SIZE;
        // Each call makes a new SemaphoreSegment with the given id, linked to the previous segment.
        return new SemaphoreSegment(id, previous, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
