package unnamed;

public final class SemaphoreSegmentFactory extends FunctionReferenceBase implements zw {
    /**
     * Shared two-argument reference to rh0.createSegment.
     */
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, rh0.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object f(Object p0, Object p1) {
        long id = ((Number) p0).longValue();
        sh0 previous = (sh0) p1;
        int i = rh0.a;
        // Each call makes a new sh0 with the given id, linked to the previous segment.
        return new sh0(id, previous, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
