/*
 * Dispatches a stored kind code to one MainActivity action or query when invoked, so one class can
 * stand in for several callbacks: the first four kinds trigger UI actions and yield Unit, and the
 * rest return account or language data.
 */
package unnamed;

import kotlin.Unit;
import com.misania.semaru.MainActivity;

// Runs one of several MainActivity actions, selected by kind, and returns its result.
public final class ActivityCommand implements Action {

    public final int kind;
    public final MainActivity activity;

    public ActivityCommand(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        MainActivity host = activity;
        // Kinds 0 to 3 return Unit after their action; 4 returns the account field, 5 the current
        // language's name, and every other value, negative ones included, falls to languageLabel.
        switch (kind) {
            case 0:
                host.showLanguagePicker();
                return Unit.INSTANCE;
            case 1:
                host.showBalanceDialog();
                return Unit.INSTANCE;
            case 2:
                host.startPurchase(true);
                return Unit.INSTANCE;
            case 3:
                host.showHelpMenu();
                return Unit.INSTANCE;
            case 4:
                return host.account;
            case 5:
                return host.currentLanguage().name;
            default:
                return host.languageLabel(host.currentLanguage());
        }
    }
}
