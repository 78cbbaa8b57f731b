// Stand-in for CameraX CameraInternal as a use-case attachment target (UseCase registry / state listeners side).
package unnamed;

import java.util.ArrayList;

public interface Connection {
    ConnectionOwner getOwner();

    ConnectionOwner getSink();

    ListenerSet getListeners();

    ListenableFuture getNotifier();

    ConnectionBuffer getBuffer();

    ConnectionSettings getSettings();

    void applySettings(ConnectionSettings settings);

    void setActive(boolean isActive);

    boolean isClosed();

    boolean isReady();

    boolean isRunning();

    void setRunning(boolean isRunning);

    void addRequest(CameraRequest cameraRequest);

    void addRequests(ArrayList list);

    void removeRequest(CameraRequest cameraRequest);

    void removeRequests(ArrayList list);

    void updateRequest(CameraRequest cameraRequest);

    void dropRequest(CameraRequest cameraRequest);
}
