package unnamed;

// The assistant screen's states under the name the result task uses (the same PanelState values).
public final class Stage {
    public static final PanelState INPUT = PanelState.INPUT;
    public static final PanelState CAMERA = PanelState.CAMERA;
    public static final PanelState RESULT = PanelState.RESULT;

    private Stage() {
    }
}
