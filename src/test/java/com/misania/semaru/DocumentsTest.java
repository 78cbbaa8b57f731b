/*
 * Exercises the assistant screens of MainActivity end to end against the server, then checks the
 * request, response and rendering rules directly. Each UI test starts on the home screen of a
 * freshly enrolled, paid device and reaches a task through openCard or openTask. It then fills the
 * notes field, sends, and waits for a result string. The device record on the server counts
 * answers used and keeps the received calls and reports. Rule tests call DocumentSaver,
 * AssistantContracts and SemaruUtils.buildDocumentSummary with hand-built JSON and expect the
 * named exception for each broken shape.
 */
package com.misania.semaru;

import static com.misania.semaru.StartHelpers.all;
import static com.misania.semaru.StartHelpers.encode;
import static com.misania.semaru.StartHelpers.enroll;
import static com.misania.semaru.StartHelpers.findText;
import static com.misania.semaru.StartHelpers.setLanguage;
import static com.misania.semaru.StartHelpers.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import standin.StandInServer;
import unnamed.AssistantContracts;
import unnamed.CameraBinder;
import unnamed.AssistantResponse;
import unnamed.Document;
import unnamed.DocumentRequest;
import unnamed.DocumentResultException;
import unnamed.DocumentSaver;
import unnamed.InvalidAssistantResponseException;
import unnamed.MalformedFieldException;
import unnamed.SaveException;
import unnamed.SemaruUtils;

/** The assistant screens from the home screen: general question, document scenarios, quota, report. */
public class DocumentsTest extends BehindSignerCheck {
    private MainActivity activity;
    private StandInServer.Device device;

    @Before
    public void openHome() throws Exception {
        setLanguage("en");
        device = server.device(enroll());
        server.setPaid(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The general question card's label appearing is the sign that the home screen has loaded.
        waitFor(() -> shown(R.string.semaru_general_question_short) != null);
    }

    @Test
    public void generalQuestionWithTypedNotesShowsTheAnswer() {
        askQuestion("Where is the post office?");
        // The result shows the answer heading and, below it, the server's echo of the question;
        // exactly one answer is counted.
        assertEquals(activity.getString(R.string.am_answer) + "\nAnswer to: Where is the post office?", resultText());
        assertEquals(1, device.answersUsed);
    }

    @Test
    public void documentExplainedFromPickedImageShowsItsSections() throws Exception {
        openTask(R.string.semaru_action_document_explain);
        pick(jpeg(640, 480));
        waitFor(() -> shown(R.string.documents_image_ready) != null);
        button(R.string.semaru_action_document_explain).performClick();
        waitFor(() -> shown(R.string.am_result_ready) != null);
        // The regex strips the byte count at the end of the summary, so the comparison does not
        // depend on the encoded JPEG's size.
        assertEquals(activity.getString(R.string.am_translation) + "\nSummary of image 640x480, ", resultText().replaceAll("\\d+ bytes$", ""));
    }

    @Test
    public void submissionCheckShowsItsChecks() throws Exception {
        openTask(R.string.semaru_action_check_submission);
        pick(jpeg(320, 200));
        waitFor(() -> shown(R.string.documents_image_ready) != null);
        // Two notes lines: the first is expected as a passed check and the second as an unclear
        // one. The summary quotes the notes followed by the image size.
        notes().setText("Passport copy\nSigned?");
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.am_result_ready) != null);
        String text = resultText();
        assertTrue(text, text.contains(activity.getString(R.string.documents_checks) + "\n\u2713 Item 1\nPassport copy"));
        assertTrue(text, text.contains("\n? Item 2\nSigned?"));
        assertTrue(text, text.startsWith(activity.getString(R.string.documents_summary) + "\nChecked: Passport copy\nSigned? (image 320x200"));
    }

    @Test
    public void photoTakenWithTheCameraIsSentAsTheImage() throws Exception {
        // A back-facing camera with id 0 and the granted camera permission let the capture screen
        // open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) activity.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openTask(R.string.semaru_action_check_submission);
        button(R.string.take_photo).performClick();
        waitFor(() -> shown(R.string.camera_ready) != null);
        activity.assistantController.captureButton.performClick();
        // deliverJpeg hands the open session an 800x600 frame as if the camera had taken it; the
        // result must then name that size.
        CameraBinder.INSTANCE.session.deliverJpeg(jpeg(800, 600));
        waitFor(() -> shown(R.string.documents_image_ready) != null);
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.am_result_ready) != null);
        assertTrue(resultText(), resultText().contains("Checked: image 800x600"));
    }

    @Test
    public void emptyRequestIsRefusedByTheScreen() {
        openCard(R.string.semaru_general_question_short);
        notes().setText("   ");
        Button send = button(R.string.am_send);
        assertFalse(send.isEnabled());
        // performClick calls the listener even on a disabled view. This checks that the screen's
        // own guard shows the text-required message and sends nothing.
        send.performClick();
        assertTrue(shown(R.string.am_text_required) != null);
        assertFalse(device.received.contains("assistant/run"));
    }

    @Test
    public void usedUpQuotaShowsItsMessage() {
        openCard(R.string.semaru_general_question_short);
        // Switching to unpaid after the card is open means the request still reaches the server.
        // The quota message appears and no result text is shown.
        server.setPaid(false);
        notes().setText("How do I renew a visa?");
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.photo_quota_exhausted) != null);
        assertTrue(device.received.contains("assistant/run"));
        assertEquals("", resultText());
    }

    @Test
    public void reportSendsTheAnswerToSupport() throws Exception {
        askQuestion("Where is the bank?");
        button(R.string.support_report).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        View form = dialog.findViewById(android.R.id.custom);
        // The report form is the dialog's custom view. Its first text field takes the note and its
        // first check box is ticked before sending.
        EditText note = (EditText) all(form).stream().filter(v -> v instanceof EditText).findFirst().get();
        note.setText("Wrong bank");
        ((CheckBox) all(form).stream().filter(v -> v instanceof CheckBox).findFirst().get()).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> device.reports.size() == 1);
        JSONObject report = device.reports.get(0);
        assertEquals("ai_report", report.getString("kind"));
        assertEquals("assistant", report.getString("surface"));
        assertEquals("Wrong bank", report.getString("note"));
        // The excerpt sent to support is the whole answer text as shown on the result panel.
        assertEquals(activity.getString(R.string.am_answer) + "\nAnswer to: Where is the bank?", report.getString("excerpt"));
    }

    @Test
    public void writtenRussianCanBeShownToThePerson() {
        openTask(R.string.semaru_action_write_russian);
        notes().setText("I need a doctor");
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.am_result_ready) != null);
        button(R.string.am_show_person).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The person-facing text is looked for across the whole dialog window. The neutral button
        // then copies it to the clipboard.
        assertTrue(all(dialog.findViewById(android.R.id.custom).getRootView()).stream()
                .anyMatch(v -> v instanceof TextView && "I need a doctor".equals(((TextView) v).getText().toString())));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("I need a doctor", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void failedAnswersShowTheirMessages() {
        openCard(R.string.semaru_general_question_short);
        notes().setText("Is the office open?");
        // answerOnce replaces only the next reply. First comes a 200 envelope holding just
        // schema_version, shown as invalid; then a 503 error body, shown as failed. Neither counts
        // as an answer used.
        server.answerOnce("/api/v1/assistant/run", 200, "{\"schema_version\":1}");
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.documents_result_invalid) != null);
        server.answerOnce("/api/v1/assistant/run", 503, "{\"request_id\":\"" + UUID.randomUUID()
                + "\",\"error_code\":\"unavailable\",\"message\":\"Down\",\"retryable\":true}");
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.am_failed) != null);
        assertEquals(0, device.answersUsed);
    }

    // ---- rules ----

    @Test
    public void requestChecks() throws Exception {
        byte[] jpeg = jpeg(20, 10);
        // What each scenario needs: text, an image, or either.
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.GENERAL_QUESTION, "en", " \n ", jpeg));
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.CHECK_SUBMISSION, "en", "notes", null));
        DocumentSaver.save(Document.WORK_TASK, "en", "", jpeg);
        DocumentSaver.save(Document.WORK_TASK, "en", "task", null);
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.WORK_TASK, "en", "", null));
        // Notes are limited in code points: 4000 emoji (8000 chars) pass, one more does not.
        String emoji = new String(Character.toChars(0x1F600));
        DocumentSaver.save(Document.GENERAL_QUESTION, "en", emoji.repeat(4000), null);
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.GENERAL_QUESTION, "en", emoji.repeat(4001), null));
        // Only a JPEG of at most 3,500,000 bytes, and a lower-case language code.
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.DOCUMENT_EXPLAIN, "en", "", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // copyOf pads the real JPEG with zero bytes to 3,500,001, one byte past the limit, so only
        // the size is wrong.
        byte[] big = Arrays.copyOf(jpeg, 3_500_001);
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.DOCUMENT_EXPLAIN, "en", "", big));
        assertThrows(SaveException.class, () -> DocumentSaver.save(Document.GENERAL_QUESTION, "EN", "text", null));
        // The body: the image keys only with an image.
        JSONObject text = new JSONObject(new String(DocumentSaver.build(Document.GENERAL_QUESTION, "en", "hi", null).toBytes(), "UTF-8"));
        // Parsed back, a text-only body holds just scenario, language and text, with no image
        // keys.
        assertEquals("{\"scenario_id\":\"general_question\",\"user_language\":\"en\",\"context_text\":\"hi\"}", text.toString());
        JSONObject image = new JSONObject(new String(DocumentSaver.build(Document.FILL_FORM, "en", null, jpeg).toBytes(), "UTF-8"));
        assertEquals("image/jpeg", image.getString("image_mime_type"));
        assertArrayEquals(jpeg, Base64.getDecoder().decode(image.getString("image_base64")));
        // With an image and null text, context_text is still present as an empty string.
        assertEquals("", image.getString("context_text"));
    }

    @Test
    public void answerEnvelopeRules() throws Exception {
        JSONObject result = new JSONObject().put("status", "ok").put("needs_clarification", false)
                .put("clarifying_question_native", "").put("answer_native", "Yes");
        // parse always expects a general question in English, so the envelope's scenario and
        // language must match those.
        AssistantResponse ok = parse(envelope("general_question", "en", result));
        assertEquals(Document.GENERAL_QUESTION, ok.scenario);
        assertEquals(result.toString(), ok.resultJson);
        // Each broken envelope changes one thing: an unknown key, schema_version 2 or as a string,
        // a fixed UUID or an upper-cased one as request_id, another scenario, another language, an
        // unknown result status, needs_clarification as a string, or result as text.
        JSONObject[] bad = {
            envelope("general_question", "en", result).put("extra", 1),
            envelope("general_question", "en", result).put("schema_version", 2),
            envelope("general_question", "en", result).put("schema_version", "1"),
            envelope("general_question", "en", result).put("request_id", "6ba7b810-9dad-11d1-80b4-00c04fd430c8"),
            envelope("general_question", "en", result).put("request_id", UUID.randomUUID().toString().toUpperCase()),
            envelope("work_task", "en", result),
            envelope("general_question", "de", result),
            envelope("general_question", "en", new JSONObject(result.toString()).put("status", "done")),
            envelope("general_question", "en", new JSONObject(result.toString()).put("needs_clarification", "false")),
            envelope("general_question", "en", null).put("result", "text"),
        };
        for (JSONObject envelope : bad) {
            assertThrows(envelope.toString(), InvalidAssistantResponseException.class, () -> parse(envelope));
        }
        // A second JSON value after a valid envelope makes the whole body invalid.
        byte[] trailing = (envelope("general_question", "en", result) + " {}").getBytes("UTF-8");
        assertThrows(InvalidAssistantResponseException.class,
                () -> AssistantContracts.INSTANCE.parseResponse(activity, trailing, Document.GENERAL_QUESTION, "en"));
    }

    @Test
    public void documentResultRules() throws Exception {
        JSONObject check = new JSONObject().put("status", "partial").put("document_type_native", "Passport")
                .put("plain_summary_native", "Two pages").put("verification_scope_native", "Pages")
                .put("checks", new JSONArray()
                        .put(new JSONObject().put("status", "problem").put("title_native", "Signature")
                                .put("explanation_native", "Missing").put("source_ru", "Podpis"))
                        .put(new JSONObject().put("status", "unclear").put("title_native", "Date")
                                .put("explanation_native", "").put("source_ru", "")))
                .put("missing_or_unclear_native", new JSONArray()).put("next_steps_native", new JSONArray().put("Sign it"))
                .put("needs_clarification", true).put("clarifying_question_native", "");
        // Worked case: partial status with needs_clarification gives a leading attention line,
        // then summary, type and scope sections up to the checks. Each header is joined to its
        // text by a newline and sections by a blank line.
        String text = summary(Document.CHECK_SUBMISSION, "en", check);
        assertEquals(String.join("\n\n",
                activity.getString(R.string.documents_review_attention),
                activity.getString(R.string.documents_summary) + "\nTwo pages",
                activity.getString(R.string.documents_type) + "\nPassport",
                activity.getString(R.string.documents_scope) + "\nPages"), text.substring(0, text.indexOf("\n\n" + activity.getString(R.string.documents_checks))));
        // A problem check is marked with a cross and an unclear one with a question mark.
        assertTrue(text, text.contains("\u2717 Signature\nMissing"));
        assertTrue(text, text.contains("? Date"));
        // With needs_clarification true and an empty question, the text ends with the bulleted
        // next step and the needs-input line.
        assertTrue(text, text.endsWith("\u2022 Sign it\n\n" + activity.getString(R.string.documents_needs_input)));
        // A clarifying question replaces the needs-input line.
        String asked = summary(Document.CHECK_SUBMISSION, "en", new JSONObject(check.toString()).put("clarifying_question_native", "Which page?"));
        assertTrue(asked, asked.endsWith(activity.getString(R.string.documents_clarification) + "\nWhich page?"));
        // Strict shapes: an unknown check status, an extra key, a number where text belongs.
        JSONObject badStatus = new JSONObject(check.toString());
        badStatus.getJSONArray("checks").getJSONObject(0).put("status", "fine");
        assertThrows(DocumentResultException.class, () -> summary(Document.CHECK_SUBMISSION, "en", badStatus));
        assertThrows(DocumentResultException.class, () -> summary(Document.CHECK_SUBMISSION, "en", new JSONObject(check.toString()).put("extra", "")));
        assertThrows(DocumentResultException.class, () -> summary(Document.CHECK_SUBMISSION, "en", new JSONObject(check.toString()).put("plain_summary_native", 5)));
        // Form fields: a blank label becomes its number; the value and the user's part get their lines.
        JSONObject form = new JSONObject().put("status", "ok").put("form_type_native", "Visa form")
                .put("plain_summary_native", "One field").put("fields", new JSONArray().put(new JSONObject()
                        .put("label_native", " ").put("value_ru", "Ivanov").put("explanation_native", "Surname")
                        .put("sources_ru", new JSONArray()).put("needs_user_action", true).put("note_native", "")))
                .put("missing_data_native", new JSONArray()).put("next_steps_native", new JSONArray())
                .put("needs_clarification", false).put("clarifying_question_native", "");
        // The blank label becomes field number 1. The Russian value, the explanation and the
        // user-action line follow in that order.
        String filled = summary(Document.FILL_FORM, "en", form);
        assertTrue(filled, filled.contains(activity.getString(R.string.documents_fields) + "\n"
                + activity.getString(R.string.documents_field_number, 1) + "\n"
                + activity.getString(R.string.documents_field_value_ru, "Ivanov") + "\nSurname\n"
                + activity.getString(R.string.documents_field_user_action)));
    }

    @Test
    public void freeAnswerRenderingRules() throws Exception {
        // The terms array mixes a plain string, shown as a bullet, and an object, shown as its
        // Russian term with an explanation. The unreadable status gives the opening line.
        JSONObject written = new JSONObject().put("status", "unreadable").put("needs_clarification", true)
                .put("clarifying_question_native", "To whom?").put("text_ru", "Privet").put("text_native", "Privet")
                .put("terms", new JSONArray().put("one").put(new JSONObject().put("term_ru", "slovo").put("meaning_native", "word")));
        String russian = activity.getString(R.string.am_russian);
        String nativeLabel = activity.getString(R.string.am_native);
        // For a Russian user the native text that repeats the Russian one is left out.
        assertEquals(String.join("\n\n", activity.getString(R.string.documents_unreadable), russian + "\nPrivet",
                activity.getString(R.string.am_terms) + "\n\u2022 one\n\n" + russian + "\nslovo\n"
                        + activity.getString(R.string.am_explanation) + "\nword",
                activity.getString(R.string.documents_clarification) + "\nTo whom?"), summary(Document.WRITE_RUSSIAN, "ru", written));
        // For an English user the native text is kept under its own label.
        assertTrue(summary(Document.WRITE_RUSSIAN, "en", written).contains(nativeLabel + "\nPrivet"));
        // A document explanation shows its summary and what is unclear.
        JSONObject explained = new JSONObject().put("status", "partial").put("plain_summary_native", "A bill")
                .put("unclear_or_missing_native", new JSONArray().put("Page 2")).put("needs_clarification", false)
                .put("clarifying_question_native", "");
        assertEquals(String.join("\n\n", activity.getString(R.string.documents_partial),
                activity.getString(R.string.am_translation) + "\nA bill",
                activity.getString(R.string.documents_unclear) + "\n\u2022 Page 2"), summary(Document.DOCUMENT_EXPLAIN, "en", explained));
        // Fields of other types are refused.
        assertThrows(MalformedFieldException.class, () -> summary(Document.GENERAL_QUESTION, "en",
                new JSONObject(explained.toString()).put("answer_native", 42)));
        // A steps entry with unknown keys is refused with IllegalArgumentException rather than
        // MalformedFieldException.
        assertThrows(IllegalArgumentException.class, () -> summary(Document.GENERAL_QUESTION, "en",
                new JSONObject(explained.toString()).put("steps", new JSONArray().put(new JSONObject().put("odd", "x")))));
    }

    // ---- helpers ----

    private AssistantResponse parse(JSONObject envelope) throws Exception {
        // The expected scenario and language are fixed to GENERAL_QUESTION and en, so other cases
        // vary only the envelope.
        return AssistantContracts.INSTANCE.parseResponse(activity, envelope.toString().getBytes("UTF-8"), Document.GENERAL_QUESTION, "en");
    }

    private static JSONObject envelope(String scenario, String language, JSONObject result) throws Exception {
        // A fresh lower-case random UUID and schema_version 1 each time. A null result makes
        // org.json's put drop the key, which the bad list relies on before putting text there.
        return new JSONObject().put("schema_version", 1).put("request_id", UUID.randomUUID().toString())
                .put("scenario_id", scenario).put("user_language", language).put("result", result);
    }

    private String summary(Document document, String language, JSONObject result) {
        // Wraps the result in a DocumentRequest with a random id before rendering.
        return SemaruUtils.buildDocumentSummary(activity, new DocumentRequest(UUID.randomUUID(), document, language, result.toString()));
    }

    private void askQuestion(String question) {
        openCard(R.string.semaru_general_question_short);
        notes().setText(question);
        button(R.string.am_send).performClick();
        waitFor(() -> shown(R.string.am_result_ready) != null);
    }

    /** Taps a mode card of the home screen (the card, not its label, takes the tap). */
    private void openCard(int label) {
        ((View) shown(label).getParent()).performClick();
        // The visible notes field is the sign that the task screen is open.
        waitFor(() -> notesShown() != null);
    }

    /** Opens one of the other assistant tasks from the home screen's list. */
    private void openTask(int label) {
        button(R.string.home_more_tasks).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // The label must appear among the dialog's items; its index is what gets clicked.
        int index = Arrays.asList(items).indexOf(activity.getString(label));
        assertTrue(index >= 0);
        shadowOf(dialog).clickOnItem(index);
        waitFor(() -> notesShown() != null);
    }

    private void pick(byte[] image) {
        button(R.string.choose_photo).performClick();
        // The picker must ask for any image through GET_CONTENT. The reply points at a content Uri
        // whose stream the shadow content resolver serves.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        Uri uri = Uri.parse("content://documents.test/page.jpg");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static byte[] jpeg(int width, int height) {
        // A plain white bitmap of the given size, encoded at quality 90, so results can name its
        // dimensions while its byte count varies.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return encode(bitmap, Bitmap.CompressFormat.JPEG, 90);
    }

    private View shown(int text) {
        return findText(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private Button button(int text) {
        String label = activity.getString(text);
        for (View v : all(activity.getWindow().getDecorView())) {
            // Only a visible button counts, so a hidden panel carrying the same label is never
            // picked.
            if (v instanceof Button && label.equals(((Button) v).getText().toString()) && v.isShown()) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private EditText notesShown() {
        for (View v : all(activity.getWindow().getDecorView())) {
            // The notes field is told apart by having a hint. The first visible one is returned,
            // or null while none is shown.
            if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null) {
                return (EditText) v;
            }
        }
        return null;
    }

    private EditText notes() {
        EditText notes = notesShown();
        if (notes == null) {
            throw new AssertionError("no notes field");
        }
        return notes;
    }

    /** The answer text on the visible result panel (a selectable text view). */
    private String resultText() {
        for (View v : all(activity.getWindow().getDecorView())) {
            // Buttons are TextViews too, so they are excluded. The first visible selectable text
            // wins, and an empty string means no result is shown.
            if (v instanceof TextView && !(v instanceof Button) && v.isShown() && ((TextView) v).isTextSelectable()) {
                return ((TextView) v).getText().toString();
            }
        }
        return "";
    }
}
