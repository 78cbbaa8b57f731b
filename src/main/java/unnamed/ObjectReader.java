/*
 * Turns one JSONObject into a typed item chosen by kind: 3 gives a FormResult.Field, 4 a TermEntry
 * and any other kind a DocumentSubmissionCheck. Each branch first requires exactly the listed keys
 * with ResponseParser.checkKeys. It then reads each string with a length cap passed as the last
 * argument.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Reads one object item of a document result (exact key sets):
 * 3 form field {label_native, value_ru, explanation_native, sources_ru: [str], needs_user_action,
 * note_native}; 4 attention point {title_native, explanation_native, source_ru} (a TermEntry);
 * 5 submission check {status (ok, problem or unclear), title_native, explanation_native, source_ru}.
 */
public final class ObjectReader implements UnaryFunction {
    public final int kind;

    public ObjectReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        JSONObject json = (JSONObject) value;
        // default covers kind 5 and every other value, so an unexpected kind is read as a
        // submission check.
        switch (kind) {
            case 3:
                // Caps: 500 for labels and titles, 2000 for values, explanations and notes, and at
                // most 10 entries for sources_ru.
                ResponseParser.checkKeys(json, "label_native", "value_ru", "explanation_native", "sources_ru",
                        "needs_user_action", "note_native");
                return new FormResult.Field(ResponseParser.getString(json, "label_native", 500),
                        ResponseParser.getString(json, "value_ru", 2000),
                        ResponseParser.getString(json, "explanation_native", 2000),
                        ResponseParser.getStringList(json, "sources_ru", 10),
                        ResponseParser.getBoolean(json, "needs_user_action"),
                        ResponseParser.getString(json, "note_native", 2000));
            case 4:
                ResponseParser.checkKeys(json, "title_native", "explanation_native", "source_ru");
                return new TermEntry(ResponseParser.getString(json, "title_native", 500),
                        ResponseParser.getString(json, "explanation_native", 2000),
                        ResponseParser.getString(json, "source_ru", 1000));
            default: {
                ResponseParser.checkKeys(json, "status", "title_native", "explanation_native", "source_ru");
                // Status is capped at 32 characters before the value check.
                String status = ResponseParser.getString(json, "status", 32);
                // Any status outside ok, problem and unclear goes to ResponseParser.fail. The
                // match is exact and case-sensitive, so "OK" also goes there.
                if (!status.equals("ok") && !status.equals("problem") && !status.equals("unclear")) {
                    ResponseParser.fail();
                }
                return new DocumentSubmissionCheck(status, ResponseParser.getString(json, "title_native", 500),
                        ResponseParser.getString(json, "explanation_native", 2000),
                        ResponseParser.getString(json, "source_ru", 1000));
            }
        }
    }
}
