/*
 * Serves as one Function1 for two unrelated callbacks, chosen by tag. The payload's expected type
 * depends on the tag, so a mismatched tag and payload fails with ClassCastException at the casts.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public final class TaggedAdapter implements Function1 {
    public final int tag;
    public final Object payload;

    public TaggedAdapter(int tag, Object payload) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object value) {
        // Tag 0 expects a State3A value and a FocusMeteringResult payload. Any other tag expects a Throwable, ignores
        // it, and completes the CompletableDeferred payload with Unit.INSTANCE.
        switch (tag) {
            case 0: {
                State3A state = (State3A) value;
                // A null value throws NullPointerException here, before any result is built.
                state.getClass();
                FocusMeteringResult result = (FocusMeteringResult) payload;
                FrameMetadata3A metadata = state.getMetadata();
                InterimFocusResult interim = new InterimFocusResult(metadata, result);
                Result3A afResult = result.afResult;
                metadata.captureResult.getFrameNumber();
                // Wraps the payload's afResult together with an InterimFocusResult that pairs this
                // frame's metadata with the payload, passing true as the flag.
                return SettledResult.of(new CompletedFocusMeteringResult(afResult, interim), true);
            }
            default: {
                Throwable throwable = (Throwable) value;
                CompletableDeferred completion = (CompletableDeferred) payload;
                Unit unit = Unit.INSTANCE;
                // The boolean from complete is ignored, so calling this on an already completed
                // deferred still returns Unit without error.
                completion.complete(unit);
                return unit;
            }
        }
    }
}
