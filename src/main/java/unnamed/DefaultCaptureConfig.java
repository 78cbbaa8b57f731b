/*
 * Builds, once at class load, the read-only default options for a use case. Priority 2, template
 * type 0, a resolution selector, an enabled flag and the default capture hint go into a builder's
 * mutable options, which are then frozen into DEFAULT_OPTIONS.
 */
package unnamed;

public final class DefaultCaptureConfig {
    public static final ReadOnlyConfig DEFAULT_OPTIONS;

    static {
        SelectorDefaults primary = SelectorDefaults.DEFAULT;
        SelectorDefaults orientationBased = SelectorDefaults.ORIENTATION_BASED;
        SizeSelection sizeSelection = new SizeSelection(primary, orientationBased, 0);
        UseCaseBuilder builder = new UseCaseBuilder(1);
        Option priorityOption = UseCaseOptions.PRIORITY;
        Integer priority = 2;
        MutableOptions options = builder.options;
        options.insertOption(priorityOption, priority);
        options.insertOption(CaptureOptions.TEMPLATE_TYPE, 0);
        options.insertOption(CaptureOptions.RESOLUTION_SELECTOR, sizeSelection);
        options.insertOption(UseCaseOptions.ENABLED_FLAG, Boolean.TRUE);
        options.insertOption(CaptureSettings.HINT, CaptureHint.DEFAULT);
        DEFAULT_OPTIONS = new ReadOnlyConfig(FileUtils.toReadOnly(options));
    }
}
