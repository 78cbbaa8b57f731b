// Stand-in for the labelled part of okhttp's TaskQueue as the task logger reads it (inlined OkHttp, renamed).
package unnamed;

public class LogFormat {
    public final String label;

    public LogFormat(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
