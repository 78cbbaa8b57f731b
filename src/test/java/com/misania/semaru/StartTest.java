/*
 * Drives MainActivity through the language picker, the home screen of a paid enrolled device, the
 * settings and help dialogs, the audio output choice and language changes. It uses StartHelpers
 * and the server inherited from BehindSignerCheck. Choosing a language recreates the activity, so
 * tests wait until controller.get() returns a new instance before reading it. Dialogs are read
 * through Robolectric's latest AlertDialog, so each check must come right after the click that
 * opened that dialog.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.misania.semaru.deletion.DeletionActivity;
import com.misania.semaru.support.SupportLinkActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: language picker, home screen, settings/help/audio output, app language change. */
public class StartTest extends BehindSignerCheck {

    @Test
    public void firstStartShowsPickerAndChoiceSavesItAndShowsHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity picker = controller.get();
        View root = picker.getWindow().getDecorView();
        byText(root, "Choose your language");
        // "1 / 2" is the page indicator: in portrait the picker spreads its languages over two
        // pages.
        assertTrue(shows(picker, "Русский") && shows(picker, "isiXhosa") && shows(picker, "1 / 2"));
        byText(root, "English").performClick();
        // The choice recreates the activity, and this comparison with the old instance waits for
        // that to happen.
        waitFor(() -> controller.get() != picker);

        // The choice is stored under the same key in "most-ui" that setLanguage writes.
        assertEquals("en", prefs().getString("interface-language", null));
        MainActivity home = controller.get();
        // No device is enrolled in this test, so the home screen asks for activation.
        waitFor(() -> shows(home, "Activation is required."));
        assertTrue(shows(home, "SEMARU") && !shows(home, "Choose your language"));
    }

    @Test
    public void homeScreenShowsTitlePeriodStatusAndThreeModes() throws Exception {
        MainActivity home = paidHome();
        assertTrue(shows(home, "SEMARU"));
        String period = home.periodText.getText().toString();
        // Only the form of the text is checked, because the number of days depends on the server's
        // period.
        assertTrue(period, period.matches("Days left: \\d+") && home.periodText.isShown());
        assertTrue(shows(home, "Translate a conversation") && shows(home, "Conversation time left: 1 h"));
        assertTrue(shows(home, "Translate a photo") && shows(home, "Photos left: 30"));
        assertTrue(shows(home, "Ask a question") && shows(home, "Answers left: 30"));
        // received records request paths, so this shows the home screen asked for access status
        // for this device.
        assertTrue(server.device(deviceId).received.toString().contains("access/status"));
    }

    @Test
    public void settingsItemsOpenTheirScreens() throws Exception {
        MainActivity home = paidHome();
        // Settings indices follow the list that settingsItem checks: 0 Change language, 1 Balance,
        // 2 Help, 3 Maps and places, 4 About. Balance shows the same text as the access
        // controller's summary view.
        settingsItem(home, 1);
        assertEquals("Balance", title(latest()));
        assertEquals(home.accessController.summaryView.getText().toString(), message(latest()));
        settingsItem(home, 2);
        assertEquals("Help", title(latest()));
        // Help offers five items, each exercised in helpMenuItemsAct.
        assertEquals(5, shadowOf(latest()).getItems().length);
        settingsItem(home, 3);
        assertEquals("Maps and places", title(latest()));
        assertTrue(home.geoController.gpsDialog.isShowing());
        settingsItem(home, 4);
        // About starts with the app name, version and build, then the access state on its own
        // line.
        assertTrue(message(latest()).startsWith("SEMARU 0.2.16 (20)\nactive\n"));
        // Change language runs last because it brings the picker back onto this same activity.
        settingsItem(home, 0);
        assertTrue(shows(home, "Choose your language"));
    }

    @Test
    public void helpMenuItemsAct() throws Exception {
        MainActivity home = paidHome();
        // Help indices: 0 help text, 1 privacy link, 2 deletion screen, 3 balance, 4 support chat.
        // 3 runs last because it starts a new status request.
        helpItem(home, 0);
        assertEquals(home.getString(R.string.help_text), message(latest()));
        helpItem(home, 1);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals("https://product.example/privacy", privacy.getDataString());
        helpItem(home, 2);
        assertEquals(DeletionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        helpItem(home, 4);
        assertEquals(SupportLinkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        helpItem(home, 3);
        assertEquals("Balance", title(latest()));
        assertTrue(message(latest()).startsWith("Access valid until: "));
        // Two access/status requests are expected, one from starting home and one from the balance
        // item. The wait also needs pending to clear before the mode panel is checked.
        waitFor(() -> server.device(deviceId).received.stream().filter(r -> r.equals("access/status")).count() == 2
                && !home.accessController.pending);
        assertTrue(home.modePanel.isShown());
    }

    @Test
    public void audioOutputChoiceSetsTheRoute() throws Exception {
        MainActivity home = paidHome();
        ((View) byText(home.getWindow().getDecorView(), "Translate a conversation").getParent()).performClick();
        waitFor(() -> home.translatorPanel.isShown());
        byText(home.getWindow().getDecorView(), "Audio output").performClick();
        AlertDialog dialog = latest();
        assertEquals("Audio output", title(dialog));
        assertEquals(Arrays.asList("Earpiece", "Speaker", "Headphones"), Arrays.asList(shadowOf(dialog).getItems()));
        // The route starts at position 1, Speaker. Choosing item 0 moves it to Earpiece, shows
        // that name in the status text and dismisses the dialog.
        assertEquals(1, home.audioOutputSpinner.getSelectedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertEquals(0, home.audioOutputSpinner.getSelectedItemPosition());
        assertEquals("Earpiece", home.statusText.getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void russianFromThePickerThenFrenchFromSettingsShowTheScreensInThatLanguage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity picker = controller.get();
        byText(picker.getWindow().getDecorView(), "Русский").performClick();
        waitFor(() -> controller.get() != picker);

        MainActivity russian = controller.get();
        assertEquals("ru", prefs().getString("interface-language", null));
        // The recreated activity's configuration carries the chosen locale, not just the stored
        // preference.
        assertEquals("ru", russian.getResources().getConfiguration().getLocales().get(0).getLanguage());
        waitFor(() -> shows(russian, "Требуется активация."));
        // The direction line pairs Russian with English, with the English name also given in
        // Russian.
        assertEquals("Русский ↔ English / Английский", russian.directionText.getText().toString());
        byDescription(russian.getWindow().getDecorView(), "Настройки").performClick();
        // In Russian the first settings item is still the language change, and clicking it reopens
        // the picker.
        assertEquals("Сменить язык", shadowOf(latest()).getItems()[0]);
        shadowOf(latest()).clickOnItem(0);
        byText(russian.getWindow().getDecorView(), "Français").performClick();
        waitFor(() -> controller.get() != russian);

        MainActivity french = controller.get();
        assertEquals("fr", prefs().getString("interface-language", null));
        waitFor(() -> shows(french, "L'activation est requise."));
        // Neither the Russian nor the English status text remains, so the French activity replaced
        // every text.
        assertTrue(!shows(french, "Требуется активация.") && !shows(french, "Activation is required."));
    }

    @Test
    public void onlyASupportedStoredLanguageSkipsThePicker() {
        // "de" is stored but is not a supported code, so the picker still appears. "sw" is
        // supported and goes straight to home.
        setLanguage("de");
        MainActivity unsupported = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows(unsupported, "Choose your language"));
        setLanguage("sw");
        MainActivity swahili = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(!shows(swahili, "Choose your language") && shows(swahili, "SEMARU"));
        // Any app language other than the default offers the default alone as the partner.
        assertEquals(1, swahili.availableLanguages().size());
        // Only one partner is offered, so the direction line names Swahili and Russian, written in
        // Russian.
        assertEquals("Суахили ↔ Русский", swahili.directionText.getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void pickerPagesEighteenLanguagesInSixColumnsWhenWide() {
        MainActivity picker = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = picker.getWindow().getDecorView();
        // The landscape qualifier widens the picker, so each row holds six languages. The wait
        // covers layout, which finishes after setup.
        waitFor(() -> ((ViewGroup) byText(root, "Русский").getParent()).getChildCount() == 6);
        View previous = byText(root, "\u2039");
        View next = byText(root, "\u203a");
        // Sesotho appears only on page 1 and Sepedi only on page 2. The previous arrow is disabled
        // on the first page and next is disabled on the last.
        assertTrue(shows(picker, "1 / 2") && shows(picker, "Sesotho") && !shows(picker, "Sepedi"));
        assertTrue(!previous.isEnabled() && next.isEnabled());
        next.performClick();
        assertTrue(shows(picker, "2 / 2") && shows(picker, "Sepedi") && shows(picker, "Bamanankan") && !shows(picker, "English"));
        assertTrue(previous.isEnabled() && !next.isEnabled());
        // Rows on the second page also hold six languages.
        assertEquals(6, ((ViewGroup) byText(root, "Sepedi").getParent()).getChildCount());
        previous.performClick();
        assertTrue(shows(picker, "1 / 2") && shows(picker, "English"));
        // Paging alone never stores a language.
        assertEquals(null, prefs().getString("interface-language", null));
    }

    // ---- helpers ----

    private String deviceId;

    /**
     * The language is stored first so that no picker appears. The device is enrolled and marked
     * paid before the activity is built, and the method returns only once the mode panel shows.
     */
    private MainActivity paidHome() throws Exception {
        setLanguage("en");
        deviceId = enroll();
        server.setPaid(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.modePanel.isShown());
        return home;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("most-ui", 0);
    }

    /**
     * The exact item list is checked on every call, so a reordered settings menu fails here
     * instead of clicking the wrong item. waitFor(() -> true) just idles the main looper once.
     */
    static void settingsItem(MainActivity activity, int index) {
        byDescription(activity.getWindow().getDecorView(), "Settings").performClick();
        AlertDialog settings = latest();
        assertEquals(Arrays.asList("Change language", "Balance", "Help", "Maps and places", "About"),
                Arrays.asList(shadowOf(settings).getItems()));
        shadowOf(settings).clickOnItem(index);
        waitFor(() -> true);
    }

    /**
     * Opens Help from the home screen, clicks the item at index, then idles the looper once.
     */
    private static void helpItem(MainActivity activity, int index) {
        byText(activity.getWindow().getDecorView(), "Help").performClick();
        AlertDialog help = latest();
        assertEquals("Help", title(help));
        shadowOf(help).clickOnItem(index);
        waitFor(() -> true);
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
