/*
 * Immutable value record of one employee's access state: whether it is bound, a status with its
 * validity window, the current period, and for each of three counters (live, photo, assistant)
 * configured daily and period limits plus effective limit, used and remaining values. The
 * constructor stores its thirty-two arguments without checking or deriving anything, so any link
 * between limit, used and remaining is up to whoever builds the snapshot. equals, hashCode and
 * toString each walk every field in declaration order, so two snapshots match only when all fields
 * match.
 */
package unnamed;

import java.time.Instant;
import java.util.UUID;

/**
 * Every field is public and final, so an instance never changes after construction; all counters
 * are boxed types, so each one can be null on its own.
 */
public final class AccessStatusSnapshot {
    /**
     * The only primitive field; equals compares it with == and hashCode starts its fold from it.
     */
    public final boolean bound;
    public final String employeeId;
    /**
     * Compared with == in equals; hashCode calls its hashCode with no null check, so hashCode
     * needs it non-null while equals and toString accept null.
     */
    public final AccessStatus accessStatus;
    /**
     * validFrom and validUntil are stored as given; the class never compares them with each other
     * or with the clock.
     */
    public final Instant validFrom;
    public final Instant validUntil;
    /**
     * periodId and the two instants after it are independent nullable values; nothing checks that
     * periodStartsAt comes before periodEndsAt.
     */
    public final UUID periodId;
    public final Instant periodStartsAt;
    public final Instant periodEndsAt;
    /**
     * The four configured limits come first; the live ones are Long and end in Ms, the photo ones
     * are Integer. Nothing ties them to the effective limits that follow.
     */
    public final Long liveDailyLimitMs;
    public final Long livePeriodLimitMs;
    public final Integer photoDailyLimit;
    public final Integer photoPeriodLimit;
    /**
     * Live counters follow as triples of effective limit, used and remaining, daily before period;
     * the photo and assistant groups repeat the same triple shape, and the class never checks that
     * remaining equals effective limit minus used.
     */
    public final Long liveDailyEffectiveLimitMs;
    public final Long liveDailyUsedMs;
    public final Long liveDailyRemainingMs;
    public final Long livePeriodEffectiveLimitMs;
    public final Long livePeriodUsedMs;
    public final Long livePeriodRemainingMs;
    public final Integer photoDailyEffectiveLimit;
    public final Integer photoDailyUsed;
    public final Integer photoDailyRemaining;
    public final Integer photoPeriodEffectiveLimit;
    public final Integer photoPeriodUsed;
    public final Integer photoPeriodRemaining;
    /**
     * The assistant limits sit after the photo triples rather than beside the other four
     * configured limits, so the assistant group keeps its limits and triples together.
     */
    public final Integer assistantDailyLimit;
    public final Integer assistantPeriodLimit;
    public final Integer assistantDailyEffectiveLimit;
    public final Integer assistantDailyUsed;
    public final Integer assistantDailyRemaining;
    public final Integer assistantPeriodEffectiveLimit;
    public final Integer assistantPeriodUsed;
    public final Integer assistantPeriodRemaining;

    /**
     * Parameters map one to one, in field order, onto the fields with no checks; since many
     * neighbours share a type, swapping two Long or two Integer arguments still compiles and
     * stores values in the wrong fields.
     */
    public AccessStatusSnapshot(boolean bound, String employeeId, AccessStatus accessStatus, Instant validFrom, Instant validUntil, UUID periodId, Instant periodStartsAt, Instant periodEndsAt, Long liveDailyLimitMs, Long livePeriodLimitMs, Integer photoDailyLimit, Integer photoPeriodLimit, Long liveDailyEffectiveLimitMs, Long liveDailyUsedMs, Long liveDailyRemainingMs, Long livePeriodEffectiveLimitMs, Long livePeriodUsedMs, Long livePeriodRemainingMs, Integer photoDailyEffectiveLimit, Integer photoDailyUsed, Integer photoDailyRemaining, Integer photoPeriodEffectiveLimit, Integer photoPeriodUsed, Integer photoPeriodRemaining, Integer assistantDailyLimit, Integer assistantPeriodLimit, Integer assistantDailyEffectiveLimit, Integer assistantDailyUsed, Integer assistantDailyRemaining, Integer assistantPeriodEffectiveLimit, Integer assistantPeriodUsed, Integer assistantPeriodRemaining) {
        this.bound = bound;
        // employeeId may be null; equals, hashCode and toString all allow that.
        this.employeeId = employeeId;
        this.accessStatus = accessStatus;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.periodId = periodId;
        this.periodStartsAt = periodStartsAt;
        this.periodEndsAt = periodEndsAt;
        this.liveDailyLimitMs = liveDailyLimitMs;
        this.livePeriodLimitMs = livePeriodLimitMs;
        this.photoDailyLimit = photoDailyLimit;
        this.photoPeriodLimit = photoPeriodLimit;
        this.liveDailyEffectiveLimitMs = liveDailyEffectiveLimitMs;
        this.liveDailyUsedMs = liveDailyUsedMs;
        this.liveDailyRemainingMs = liveDailyRemainingMs;
        this.livePeriodEffectiveLimitMs = livePeriodEffectiveLimitMs;
        this.livePeriodUsedMs = livePeriodUsedMs;
        this.livePeriodRemainingMs = livePeriodRemainingMs;
        this.photoDailyEffectiveLimit = photoDailyEffectiveLimit;
        this.photoDailyUsed = photoDailyUsed;
        this.photoDailyRemaining = photoDailyRemaining;
        this.photoPeriodEffectiveLimit = photoPeriodEffectiveLimit;
        this.photoPeriodUsed = photoPeriodUsed;
        this.photoPeriodRemaining = photoPeriodRemaining;
        this.assistantDailyLimit = assistantDailyLimit;
        this.assistantPeriodLimit = assistantPeriodLimit;
        this.assistantDailyEffectiveLimit = assistantDailyEffectiveLimit;
        this.assistantDailyUsed = assistantDailyUsed;
        this.assistantDailyRemaining = assistantDailyRemaining;
        this.assistantPeriodEffectiveLimit = assistantPeriodEffectiveLimit;
        this.assistantPeriodUsed = assistantPeriodUsed;
        this.assistantPeriodRemaining = assistantPeriodRemaining;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true without reading any field.
        if (this != other) {
            // null fails instanceof, so a null argument or any other class falls through to false.
            if (other instanceof AccessStatusSnapshot) {
                AccessStatusSnapshot that = (AccessStatusSnapshot) other;
                // Short-circuits at the first differing field, checked in declaration order: bound
                // and accessStatus with ==, every other field through Checks.equal. Two snapshots
                // differing only in assistantPeriodRemaining are still compared across all
                // thirty-one earlier fields before returning false.
                if (this.bound == that.bound && Checks.equal(this.employeeId, that.employeeId) && this.accessStatus == that.accessStatus && Checks.equal(this.validFrom, that.validFrom) && Checks.equal(this.validUntil, that.validUntil) && Checks.equal(this.periodId, that.periodId) && Checks.equal(this.periodStartsAt, that.periodStartsAt) && Checks.equal(this.periodEndsAt, that.periodEndsAt) && Checks.equal(this.liveDailyLimitMs, that.liveDailyLimitMs) && Checks.equal(this.livePeriodLimitMs, that.livePeriodLimitMs) && Checks.equal(this.photoDailyLimit, that.photoDailyLimit) && Checks.equal(this.photoPeriodLimit, that.photoPeriodLimit) && Checks.equal(this.liveDailyEffectiveLimitMs, that.liveDailyEffectiveLimitMs) && Checks.equal(this.liveDailyUsedMs, that.liveDailyUsedMs) && Checks.equal(this.liveDailyRemainingMs, that.liveDailyRemainingMs) && Checks.equal(this.livePeriodEffectiveLimitMs, that.livePeriodEffectiveLimitMs) && Checks.equal(this.livePeriodUsedMs, that.livePeriodUsedMs) && Checks.equal(this.livePeriodRemainingMs, that.livePeriodRemainingMs) && Checks.equal(this.photoDailyEffectiveLimit, that.photoDailyEffectiveLimit) && Checks.equal(this.photoDailyUsed, that.photoDailyUsed) && Checks.equal(this.photoDailyRemaining, that.photoDailyRemaining) && Checks.equal(this.photoPeriodEffectiveLimit, that.photoPeriodEffectiveLimit) && Checks.equal(this.photoPeriodUsed, that.photoPeriodUsed) && Checks.equal(this.photoPeriodRemaining, that.photoPeriodRemaining) && Checks.equal(this.assistantDailyLimit, that.assistantDailyLimit) && Checks.equal(this.assistantPeriodLimit, that.assistantPeriodLimit) && Checks.equal(this.assistantDailyEffectiveLimit, that.assistantDailyEffectiveLimit) && Checks.equal(this.assistantDailyUsed, that.assistantDailyUsed) && Checks.equal(this.assistantDailyRemaining, that.assistantDailyRemaining) && Checks.equal(this.assistantPeriodEffectiveLimit, that.assistantPeriodEffectiveLimit) && Checks.equal(this.assistantPeriodUsed, that.assistantPeriodUsed) && Checks.equal(this.assistantPeriodRemaining, that.assistantPeriodRemaining)) {
                    return true;
                }
            }
            // Reached when the other object is not a snapshot or any field differs.
            return false;
        }
        return true;
    }

    /**
     * Uses the same thirty-two fields as equals, so equal snapshots hash alike as long as
     * Checks.equal agrees with each field's own equals.
     */
    @Override
    public final int hashCode() {
        // The fold starts from the boolean: Boolean.hashCode gives 1231 for true and 1237 for
        // false, so bound true with a null employeeId gives 1231 * 31 + 0 = 38161.
        int hashCode = (Boolean.hashCode(this.bound) * 31) + (this.employeeId == null ? 0 : this.employeeId.hashCode());
        AccessStatus hash = this.accessStatus;
        // Each step adds the next field's hash and then multiplies by 31, so every later line adds
        // into an already multiplied value; a null field adds 0 but still takes part in the
        // multiply.
        int hashCode2 = ((hashCode * 31) + hash.hashCode()) * 31;
        Instant hash2 = this.validFrom;
        int hashCode3 = (hashCode2 + (hash2 == null ? 0 : hash2.hashCode())) * 31;
        Instant hash3 = this.validUntil;
        int hashCode4 = (hashCode3 + (hash3 == null ? 0 : hash3.hashCode())) * 31;
        UUID hash4 = this.periodId;
        int hashCode5 = (hashCode4 + (hash4 == null ? 0 : hash4.hashCode())) * 31;
        Instant hash5 = this.periodStartsAt;
        int hashCode6 = (hashCode5 + (hash5 == null ? 0 : hash5.hashCode())) * 31;
        Instant hash6 = this.periodEndsAt;
        int hashCode7 = (hashCode6 + (hash6 == null ? 0 : hash6.hashCode())) * 31;
        Long hashCode8 = this.liveDailyLimitMs;
        int hashCode9 = (hashCode7 + (hashCode8 == null ? 0 : hashCode8.hashCode())) * 31;
        Long hash7 = this.livePeriodLimitMs;
        int hashCode10 = (hashCode9 + (hash7 == null ? 0 : hash7.hashCode())) * 31;
        Integer hash8 = this.photoDailyLimit;
        int hashCode11 = (hashCode10 + (hash8 == null ? 0 : hash8.hashCode())) * 31;
        Integer hash9 = this.photoPeriodLimit;
        int hashCode12 = (hashCode11 + (hash9 == null ? 0 : hash9.hashCode())) * 31;
        Long hash10 = this.liveDailyEffectiveLimitMs;
        int hashCode13 = (hashCode12 + (hash10 == null ? 0 : hash10.hashCode())) * 31;
        Long hash11 = this.liveDailyUsedMs;
        int hashCode14 = (hashCode13 + (hash11 == null ? 0 : hash11.hashCode())) * 31;
        Long hash12 = this.liveDailyRemainingMs;
        int hashCode15 = (hashCode14 + (hash12 == null ? 0 : hash12.hashCode())) * 31;
        Long hash13 = this.livePeriodEffectiveLimitMs;
        int hashCode16 = (hashCode15 + (hash13 == null ? 0 : hash13.hashCode())) * 31;
        Long hash14 = this.livePeriodUsedMs;
        int hashCode17 = (hashCode16 + (hash14 == null ? 0 : hash14.hashCode())) * 31;
        Long hash15 = this.livePeriodRemainingMs;
        int hashCode18 = (hashCode17 + (hash15 == null ? 0 : hash15.hashCode())) * 31;
        Integer hash16 = this.photoDailyEffectiveLimit;
        int hashCode19 = (hashCode18 + (hash16 == null ? 0 : hash16.hashCode())) * 31;
        Integer hash17 = this.photoDailyUsed;
        int hashCode20 = (hashCode19 + (hash17 == null ? 0 : hash17.hashCode())) * 31;
        Integer hash18 = this.photoDailyRemaining;
        int hashCode21 = (hashCode20 + (hash18 == null ? 0 : hash18.hashCode())) * 31;
        Integer hash19 = this.photoPeriodEffectiveLimit;
        int hashCode22 = (hashCode21 + (hash19 == null ? 0 : hash19.hashCode())) * 31;
        Integer hash20 = this.photoPeriodUsed;
        int hashCode23 = (hashCode22 + (hash20 == null ? 0 : hash20.hashCode())) * 31;
        Integer hash21 = this.photoPeriodRemaining;
        int hashCode24 = (hashCode23 + (hash21 == null ? 0 : hash21.hashCode())) * 31;
        Integer hash22 = this.assistantDailyLimit;
        int hashCode25 = (hashCode24 + (hash22 == null ? 0 : hash22.hashCode())) * 31;
        Integer hash23 = this.assistantPeriodLimit;
        int hashCode26 = (hashCode25 + (hash23 == null ? 0 : hash23.hashCode())) * 31;
        Integer hash24 = this.assistantDailyEffectiveLimit;
        int hashCode27 = (hashCode26 + (hash24 == null ? 0 : hash24.hashCode())) * 31;
        Integer hash25 = this.assistantDailyUsed;
        int hashCode28 = (hashCode27 + (hash25 == null ? 0 : hash25.hashCode())) * 31;
        Integer hash26 = this.assistantDailyRemaining;
        int hashCode29 = (hashCode28 + (hash26 == null ? 0 : hash26.hashCode())) * 31;
        Integer hash27 = this.assistantPeriodEffectiveLimit;
        int hashCode30 = (hashCode29 + (hash27 == null ? 0 : hash27.hashCode())) * 31;
        Integer hash28 = this.assistantPeriodUsed;
        int hashCode31 = (hashCode30 + (hash28 == null ? 0 : hash28.hashCode())) * 31;
        Integer remaining = this.assistantPeriodRemaining;
        // The last field is added without a trailing multiply, giving the usual h * 31 + x fold
        // over all thirty-two fields; int overflow along the way simply wraps.
        return hashCode31 + (remaining != null ? remaining.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order as name=value pairs; null values print as null
        // through string concatenation.
        return "AccessStatusSnapshot(bound=" + this.bound + ", employeeId=" + this.employeeId + ", accessStatus=" + this.accessStatus + ", validFrom=" + this.validFrom + ", validUntil=" + this.validUntil + ", periodId=" + this.periodId + ", periodStartsAt=" + this.periodStartsAt + ", periodEndsAt=" + this.periodEndsAt + ", liveDailyLimitMs=" + this.liveDailyLimitMs + ", livePeriodLimitMs=" + this.livePeriodLimitMs + ", photoDailyLimit=" + this.photoDailyLimit + ", photoPeriodLimit=" + this.photoPeriodLimit + ", liveDailyEffectiveLimitMs=" + this.liveDailyEffectiveLimitMs + ", liveDailyUsedMs=" + this.liveDailyUsedMs + ", liveDailyRemainingMs=" + this.liveDailyRemainingMs + ", livePeriodEffectiveLimitMs=" + this.livePeriodEffectiveLimitMs + ", livePeriodUsedMs=" + this.livePeriodUsedMs + ", livePeriodRemainingMs=" + this.livePeriodRemainingMs + ", photoDailyEffectiveLimit=" + this.photoDailyEffectiveLimit + ", photoDailyUsed=" + this.photoDailyUsed + ", photoDailyRemaining=" + this.photoDailyRemaining + ", photoPeriodEffectiveLimit=" + this.photoPeriodEffectiveLimit + ", photoPeriodUsed=" + this.photoPeriodUsed + ", photoPeriodRemaining=" + this.photoPeriodRemaining + ", assistantDailyLimit=" + this.assistantDailyLimit + ", assistantPeriodLimit=" + this.assistantPeriodLimit + ", assistantDailyEffectiveLimit=" + this.assistantDailyEffectiveLimit + ", assistantDailyUsed=" + this.assistantDailyUsed + ", assistantDailyRemaining=" + this.assistantDailyRemaining + ", assistantPeriodEffectiveLimit=" + this.assistantPeriodEffectiveLimit + ", assistantPeriodUsed=" + this.assistantPeriodUsed + ", assistantPeriodRemaining=" + this.assistantPeriodRemaining + ")";
    }
}
