/*
 * Click action that maps a button kind either to a named request sent through
 * SupportLinkActivity.request or to opening a link, and returns Unit in every case.
 */
package unnamed;

import com.misania.semaru.support.SupportLinkActivity;

import kotlin.Unit;

// Buttons of the support-link screen: 0 confirm, 1 reject, 2 open, 3 refresh, 4 retry, 5 unlink,
// 6 open the help bot.
public final class StepClickListener implements Action {
    public final SupportLinkActivity activity;
    public final int kind;

    public StepClickListener(SupportLinkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SupportLinkActivity act = activity;
        switch (kind) {
            case 0:
                SupportLinkActivity.request(act, "confirm", 6);
                break;
            case 1:
                SupportLinkActivity.request(act, "cancel", 6);
                break;
            case 2:
                // While the state is linked, the open button goes to the bot itself. Otherwise it
                // opens the link built from the current token, and it does nothing when there is
                // no token.
                if ("linked".equals(act.state)) {
                    act.openLink(LinkTokens.BOT_URL);
                } else if (act.linkToken != null) {
                    act.openLink(LinkTokens.linkFor(act.linkToken));
                }
                break;
            case 3:
                SupportLinkActivity.request(act, "status", 6);
                break;
            case 4:
                SupportLinkActivity.request(act, "prepare", 6);
                break;
            case 5:
                SupportLinkActivity.request(act, "unlink", 6);
                break;
            // Kind 6 and any other value not listed fall through to opening the bot URL.
            default:
                act.openLink(LinkTokens.BOT_URL);
                break;
        }
        return Unit.INSTANCE;
    }
}
