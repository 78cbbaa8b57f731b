/*
 * Combines daily and period allowances into one remaining value and one limit.
 */
package unnamed;

// One allowance of the access status as the home menu shows it: what is left is the smaller of
// the daily and period values given, the limit the period limit, else the daily one.
public final class UsageWindows {
    private UsageWindows() {
    }

    public static QuotaInfo rangeOf(Long daily, Long dailyLimit, Long period, Long periodLimit) {
        Long remaining = daily;
        if (period != null) {
            // Example: daily 40 and period 25 give 25; daily null and period 25 give 25; period
            // null keeps daily, even null. A period limit of 100 wins over a daily limit of 10.
            remaining = remaining == null ? period : Long.valueOf(Math.min(remaining, period));
        }
        return new QuotaInfo(remaining, periodLimit != null ? periodLimit : dailyLimit);
    }
}
