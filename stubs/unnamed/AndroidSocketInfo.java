// Stand-in for okhttp's AndroidSocketAdapter for the platform's built-in TLS provider (inlined OkHttp, renamed).
package unnamed;

public final class AndroidSocketInfo implements SocketInfo {
    @Override
    public boolean isAvailable() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
