// Stand-in for a back-navigation processor: the registered tokens, the enabled ones and the one
// currently handling an event.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestRegistry {
    public final List<RequestToken> allTokens = new ArrayList<>();
    public final List<RequestToken> enabledTokens = new ArrayList<>();
    public RequestToken current;
    public int currentCount;
    public Object currentOwner;

    public void updateState() {
        enabledTokens.clear();
        for (RequestToken token : allTokens) {
            if (token.active) {
                enabledTokens.add(token);
            }
        }
    }
}
