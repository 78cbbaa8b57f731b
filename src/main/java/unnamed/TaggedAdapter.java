package unnamed;

import kotlin.Unit;

public final class TaggedAdapter implements lw {
    public final int tag;
    public final Object payload;

    public TaggedAdapter(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object h(Object value) {
        // Tag 0 expects a bw value and a th payload. Any other tag expects a Throwable, ignores
        // it, and completes the cg payload with Unit.INSTANCE.
        switch (tag) {
            case 0: {
                bw state = (bw) value;
                state.getClass();
                th result = (th) payload;
                h2 metadata = state.A();
                mh interim = new mh(metadata, result);
                yg afResult = result.n;
                metadata.Q.getFrameNumber();
                return ul.a(new xh(afResult, interim), true);
            }
            default: {
                Throwable throwable = (Throwable) value;
                cg completion = (cg) payload;
                Unit unit = Unit.INSTANCE;
                completion.g(unit);
                return unit;
            }
        }
    }
}
