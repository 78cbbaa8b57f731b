/*
 * Lists the assistant scenarios. Each constant carries the id sent to the server as scenario_id.
 */
package unnamed;

import java.util.Locale;

// The assistant's scenarios, in the order the server's ordinals and the answer fields follow
// (0 text_ru, 5 reply_ru, 7 visit_note_ru, 11 message_ru). id is the lower-case scenario name.
public enum Document {
    WRITE_RUSSIAN,
    DOCUMENT_EXPLAIN,
    FILL_FORM,
    CHECK_SUBMISSION,
    SCHOOL_HOMEWORK,
    SCHOOL_MESSAGE,
    RUSSIAN_LANGUAGE,
    DOCTOR_PREPARE,
    DOCTOR_INSTRUCTION,
    WORK_TASK,
    WORK_TERMS,
    WORK_MESSAGE,
    GENERAL_QUESTION;

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale. For example, FILL_FORM
     * always becomes "fill_form", even under a Turkish locale where the default rules would change
     * the capital I.
     */
    public final String id = name().toLowerCase(Locale.ROOT);
}
