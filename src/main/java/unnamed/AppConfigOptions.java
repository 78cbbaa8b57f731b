/*
 * Declares one Option constant keyed by a string id and typed CaptureRequestConfigurator.
 */
package unnamed;

public abstract class AppConfigOptions {
    public static final Option CAPTURE_REQUEST_CONFIGURATOR_OPTION = new Option("camerax.core.appConfig.captureRequestConfigurator", CaptureRequestConfigurator.class, null);
}
