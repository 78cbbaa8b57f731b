// Stand-in for camera-pipe's RequestTemplate toString (inlined, renamed): the Camera2 template name of a value.
package unnamed;

public final class TemplateFormatter {
    private TemplateFormatter() {
    }

    public static String format(int template) {
        switch (template) {
            case 1:
                return "TEMPLATE_PREVIEW";
            case 2:
                return "TEMPLATE_STILL_CAPTURE";
            case 3:
                return "TEMPLATE_RECORD";
            case 4:
                return "TEMPLATE_VIDEO_SNAPSHOT";
            case 5:
                return "TEMPLATE_ZERO_SHUTTER_LAG";
            case 6:
                return "TEMPLATE_MANUAL";
            default:
                return "UNKNOWN-" + template;
        }
    }
}
