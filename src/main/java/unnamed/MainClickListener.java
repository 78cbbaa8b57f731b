/*
 * Click handler for the main screen whose behavior is chosen by the action code given at
 * construction. Codes 0 through 8 open a fixed privacy page, redeem a pairing code, start a
 * purchase, recheck access, return to enrollment, pick an audio route, start or stop a voice
 * session, open a support report, or show a settings menu. Any other code shows the current status
 * text in a dialog. Several codes first stop a session that is running or connecting, and menu
 * choices go back to the activity through MainDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.misania.semaru.MainActivity;
import com.misania.semaru.R;

import java.util.ArrayList;
import java.util.List;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.action) {
            // Opens the fixed privacy page through CameraUtils.openLink.
            case 0: {
                MainActivity mainActivity = this.activity;
                CameraUtils.openLink(mainActivity, "https://product.example/privacy");
                return;
            }

            case 1: {
                MainActivity mainActivity = this.activity;
                VersionTag parsed;
                try {
                    // A code that fails to parse with IllegalArgumentException only sets an
                    // invalid-code status, and no controls are disabled.
                    parsed = CommonUtils.parseAppToken(mainActivity.pairingCodeInput.getText().toString());
                } catch (IllegalArgumentException e) {
                    mainActivity.statusText.setText(R.string.access_invalid_code);
                    return;
                }
                String token = parsed.token;
                // A parsed code with no token sets its own status message and leaves every control
                // enabled.
                if (token == null) {
                    mainActivity.statusText.setText(R.string.semaru_activation_full_token);
                } else {
                    // The input, enroll and purchase controls are disabled before activation
                    // starts; in this method only the failure path below turns them back on.
                    mainActivity.pairingCodeInput.setEnabled(false);
                    mainActivity.enrollButton.setEnabled(false);
                    mainActivity.purchaseButton.setEnabled(false);
                    mainActivity.statusText.setText(R.string.access_activation_in_progress);
                    try {
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Activation uses the parsed token and key and reports to an
                        // ActivationListener tied to this activity.
                        ActivationManager.startActivation(applicationContext, token, parsed.key, new ActivationListener(0, mainActivity));
                    } catch (Exception e) {
                        // If starting activation throws, the disabling above is undone, the
                        // entered code is cleared and the binding is checked again.
                        mainActivity.pairingCodeInput.getText().clear();
                        mainActivity.pairingCodeInput.setEnabled(true);
                        mainActivity.enrollButton.setEnabled(true);
                        mainActivity.purchaseButton.setEnabled(true);
                        mainActivity.checkBinding(true);
                    }
                }
                return;
            }

            case 2: {
                MainActivity mainActivity = this.activity;
                mainActivity.startPurchase(false);
                return;
            }

            case 3: {
                MainActivity mainActivity = this.activity;
                // Access is rechecked only while the mode panel is visible and an account exists;
                // in every other case the click does nothing.
                if (mainActivity.modePanel.getVisibility() == View.VISIBLE) {
                    ApiClient account = mainActivity.account;
                    if (account != null) {
                        mainActivity.accessController.checkAccessAsync(account);
                    }
                    return;
                }
                return;
            }

            case 4: {
                MainActivity mainActivity = this.activity;
                // A running or connecting session is stopped with the session-stopped message
                // before enrollment is shown.
                if (mainActivity.session != null || mainActivity.connecting) {
                    String message = mainActivity.getString(R.string.session_stopped);
                    message.getClass();
                    mainActivity.stopSession(message);
                }
                mainActivity.showEnrollment();
                return;
            }

            case 5: {
                final MainActivity mainActivity = this.activity;

                // The audio route can be changed only while no session is running or connecting;
                // otherwise the click is ignored.
                if (mainActivity.session == null && !mainActivity.connecting) {
                    // The dialog gets one label per AudioRoute value, in declaration order. The
                    // spinner's selected position is used as the preselected item, so the spinner
                    // must list routes in that same order.
                    AudioRoute[] routes = AudioRoute.values();
                    ArrayList<String> labels = new ArrayList<>(routes.length);
                    for (AudioRoute route : routes) {
                        labels.add(mainActivity.audioRouteLabel(route));
                    }
                    String[] items = labels.toArray(new String[0]);

                    // A choice goes to MainDialogListener with code 1; cancel only closes the
                    // dialog.
                    new AlertDialog.Builder(mainActivity)
                            .setTitle(R.string.audio_output)
                            .setSingleChoiceItems(
                                    items, mainActivity.audioOutputSpinner.getSelectedItemPosition(),
                                    new MainDialogListener(mainActivity, 1))
                            .setNegativeButton(R.string.semaru_cancel, null)
                            .show();
                }
                return;
            }

            case 6: {
                MainActivity mainActivity = this.activity;
                // This button toggles: a session that is running or connecting is stopped, and
                // otherwise a new session is started.
                if (mainActivity.session != null || mainActivity.connecting) {
                    String message = mainActivity.getString(R.string.session_stopped);
                    message.getClass();
                    mainActivity.stopSession(message);
                } else if (mainActivity.account == null) {
                    mainActivity.showActivation();
                } else {
                    List<TranslatorTargetLanguage> languages = mainActivity.availableLanguages();
                    int selectedIndex = mainActivity.languageSpinner.getSelectedItemPosition();

                    // A spinner position outside the language list, for example -1 when nothing is
                    // selected, only asks the user to choose a language.
                    if (selectedIndex < 0 || selectedIndex >= languages.size()) {
                        mainActivity.statusText.setText(mainActivity.getString(R.string.choose_language));
                    } else {
                        TranslatorTargetLanguage selectedLanguage = languages.get(selectedIndex);
                        // With microphone permission granted the session starts now. Otherwise the
                        // chosen language is stored in pendingLanguage and permission is requested
                        // with request code 1001.
                        if (mainActivity.checkSelfPermission("android.permission.RECORD_AUDIO")
                                == PackageManager.PERMISSION_GRANTED) {
                            mainActivity.startSession(selectedLanguage);
                        } else {
                            mainActivity.pendingLanguage = selectedLanguage;
                            mainActivity.statusText.setText(mainActivity.getString(R.string.microphone_permission_request));
                            mainActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1001);
                        }
                    }
                }
                return;
            }

            case 7: {
                MainActivity mainActivity = this.activity;
                // The transcript is read before the session is stopped, so the report gets the
                // text as it stood before stopping.
                String transcript = mainActivity.outputTranscriptText.getText().toString();
                if (mainActivity.session != null || mainActivity.connecting) {
                    String message = mainActivity.getString(R.string.session_stopped);
                    message.getClass();
                    mainActivity.stopSession(message);
                }
                // Opens the support dialog with the activity's executor and account, the voice
                // category and the captured transcript.
                SupportReportDialog.showSupportDialog(mainActivity, mainActivity.executor, mainActivity.account, "voice", transcript, 96);
                return;
            }

            case 8: {
                MainActivity mainActivity = this.activity;

                // The order of these items sets the indexes that MainDialogListener with code 4
                // receives: 0 language, 1 balance, 2 help, 3 geo, 4 about.
                String[] items = new String[]{
                        mainActivity.getString(R.string.change_language),
                        mainActivity.getString(R.string.semaru_balance),
                        mainActivity.getString(R.string.semaru_help),
                        mainActivity.getString(R.string.geo_title),
                        mainActivity.getString(R.string.about_title)
                };

                new AlertDialog.Builder(mainActivity)
                        .setTitle(R.string.semaru_settings)
                        .setItems(items, new MainDialogListener(mainActivity, 4))
                        .setNegativeButton(R.string.semaru_cancel, null)
                        .show();
                return;
            }

            // Any code not listed above shows the current status text in a plain dialog with an OK
            // button.
            default: {
                MainActivity mainActivity = this.activity;
                new AlertDialog.Builder(mainActivity)
                        .setMessage(this.activity.statusText.getText())
                        .setPositiveButton(R.string.semaru_ok, null)
                        .show();
            }
        }
    }
}
