/*
 * Drives MainActivity from a fresh start through the language picker and the activation screen,
 * then, once the inherited server marks the device paid, through the home screen and its three
 * modes, saving a PNG of the window at each step. Every save comes after a wait for that screen's
 * text or panel, so each image shows a settled screen rather than a transition.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.byText;
import static com.misania.semaru.StartHelpers.shows;
import static com.misania.semaru.StartHelpers.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The try command (README): runs the app from its start behind the signer check, against the
 * stand-in server, and saves each screen as a PNG in target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TryScreens extends BehindSignerCheck {
    private static final String CODE = "S1.abcdefghijABCDEFGHIJ0123456789-_abcdefghijk.ABCDEFGHIJabcdefghij0123456789_-ABCDEFGHIJK";

    @Test
    public void screens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity picker = controller.get();
        save(picker, "1-language");
        byText(picker.getWindow().getDecorView(), "English").performClick();
        // Choosing a language replaces the activity inside the controller, so this wait ends once
        // controller.get() returns a new instance.
        waitFor(() -> controller.get() != picker);
        MainActivity main = controller.get();
        waitFor(() -> shows(main, main.getString(R.string.activate_access)));
        save(main, "2-activation");

        main.pairingCodeInput.setText(CODE);
        byText(main.getWindow().getDecorView(), main.getString(R.string.activate_access)).performClick();
        waitFor(() -> shows(main, main.getString(R.string.access_not_activated)));
        save(main, "3-access");

        // Only devices already enrolled become paid. A new activity is then built so that the
        // start runs again, this time against the paid state.
        server.setPaid(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.modePanel.isShown());
        save(home, "4-home");
        String[] modes = {"Translate a conversation", "Translate a photo", "Ask a question"};
        // Each mode is opened by clicking the parent of its label, the row around the text. The
        // file name takes the mode's last word, so at i = 1 the file is 6-photo.
        for (int i = 0; i < modes.length; i++) {
            ((View) byText(home.getWindow().getDecorView(), modes[i]).getParent()).performClick();
            waitFor(() -> !home.modePanel.isShown());
            save(home, (5 + i) + "-" + modes[i].substring(modes[i].lastIndexOf(' ') + 1));
            home.onBackPressed();
            waitFor(() -> home.modePanel.isShown());
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels only because the class runs in Robolectric's native graphics
        // mode.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}
