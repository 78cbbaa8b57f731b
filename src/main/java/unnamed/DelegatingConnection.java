/*
 * Wraps another Connection and forwards almost every call to it, except that the owner, the sink
 * and the buffer come from this object. The constructor prepares the owner's settings and wraps
 * the delegate's buffer once, so getBuffer always returns that same adapter while getSettings
 * still returns the delegate's settings rather than the owner's.
 */
package unnamed;

import java.util.ArrayList;

public final class DelegatingConnection implements Connection {
    public final Connection delegate;
    public final OwnerAdapter owner;
    public final BufferAdapter buffer;

    /**
     * The delegate's buffer is read before settings.prepare() runs and the adapter is built after
     * it; both happen only here, and the field is final, so a buffer the delegate swaps in later
     * is not picked up.
     */
    public DelegatingConnection(Connection connection, OwnerAdapter owner) {
        this.delegate = connection;
        this.owner = owner;
        ConnectionSettings settings = owner.settings;
        ConnectionBuffer connectionBuffer = connection.getBuffer();
        settings.prepare();
        this.buffer = new BufferAdapter(connectionBuffer);
    }

    @Override
    public final ConnectionOwner getOwner() {
        return this.owner;
    }

    @Override
    public final ListenerSet getListeners() {
        return this.delegate.getListeners();
    }

    @Override
    public final void setActive(boolean isActive) {
        this.delegate.setActive(isActive);
    }

    @Override
    public final ListenableFuture getNotifier() {
        return this.delegate.getNotifier();
    }

    @Override
    public final void addRequest(CameraRequest cameraRequest) {
        this.delegate.addRequest(cameraRequest);
    }

    @Override
    public final boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void addRequests(ArrayList list) {
        this.delegate.addRequests(list);
    }

    @Override
    public final void removeRequests(ArrayList list) {
        this.delegate.removeRequests(list);
    }

    @Override
    public final boolean isRunning() {
        return this.delegate.isRunning();
    }

    @Override
    public final void setRunning(boolean isRunning) {
        this.delegate.setRunning(isRunning);
    }

    /**
     * Sink and owner are the same OwnerAdapter; neither call reaches the delegate.
     */
    @Override
    public final ConnectionOwner getSink() {
        return this.owner;
    }

    @Override
    public final void removeRequest(CameraRequest cameraRequest) {
        this.delegate.removeRequest(cameraRequest);
    }

    @Override
    public final ConnectionBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final void updateRequest(CameraRequest cameraRequest) {
        this.delegate.updateRequest(cameraRequest);
    }

    /**
     * Comes from the delegate, not from owner.settings, which is only prepared in the constructor.
     */
    @Override
    public final ConnectionSettings getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public final void dropRequest(CameraRequest cameraRequest) {
        this.delegate.dropRequest(cameraRequest);
    }

    @Override
    public final void applySettings(ConnectionSettings settings) {
        this.delegate.applySettings(settings);
    }
}
