// Stand-in for the named part of okhttp's TaskRunner Task as the task logger reads it (inlined OkHttp, renamed).
package unnamed;

public class LogRecordInfo {
    public final String name;

    public LogRecordInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
