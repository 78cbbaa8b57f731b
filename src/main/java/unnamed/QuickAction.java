/*
 * Lists the fifteen quick actions the app offers, each paired with the string resource for its
 * label. Reordering the constants changes their ordinal() values for any code that stores or
 * compares them.
 */
package unnamed;

import com.misania.semaru.R;

/**
 * Quick actions with their label resources
 */
public enum QuickAction {
    TRANSLATE_CONVERSATION(R.string.semaru_action_conversation),
    TRANSLATE_PHOTO(R.string.semaru_action_photo_translation),
    WRITE_RUSSIAN(R.string.semaru_action_write_russian),
    DOCUMENT_EXPLAIN(R.string.semaru_action_document_explain),
    FILL_FORM(R.string.semaru_action_fill_form),
    CHECK_SUBMISSION(R.string.semaru_action_check_submission),
    SCHOOL_HOMEWORK(R.string.semaru_action_school_homework),
    SCHOOL_MESSAGE(R.string.semaru_action_school_message),
    RUSSIAN_LANGUAGE(R.string.semaru_action_russian_language),
    DOCTOR_PREPARE(R.string.semaru_action_doctor_prepare),
    DOCTOR_INSTRUCTION(R.string.semaru_action_doctor_instruction),
    WORK_TASK(R.string.semaru_action_work_task),
    WORK_TERMS(R.string.semaru_action_work_terms),
    WORK_MESSAGE(R.string.semaru_action_work_message),
    GENERAL_QUESTION(R.string.semaru_general_question_short),
    ;

    /**
     * A resource id, not text; resolve it through a Context or Resources to get the label.
     */
    public final int labelRes;

    QuickAction(int labelRes) {
        this.labelRes = labelRes;
    }
}
