// Stand-in for the app-config CaptureRequest configurator type (used as a class token of an option).
package unnamed;

public interface CaptureRequestConfigurator {
}
