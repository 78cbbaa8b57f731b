/*
 * Checks that packed resources load through an Android Context, and that the strings.xml of every
 * interface language other than English matches values/strings.xml. The second test parses the XML
 * files directly with strings(). It compares their name sets and their sorted format specifiers
 * from formatArguments(). It then stores each language as the app preference, wraps the
 * application context through LanguageRegistry, and checks that the wrapped context returns the
 * file's text once escapes are removed. The preference is written before each wrapContext call, so
 * every wrapped context is built after that language is stored.
 */
package com.misania.semaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.InterfaceLanguages;
import unnamed.LanguageRegistry;

/** The manifest and the resources that aapt packs load as the app reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    /**
     * Matches one printf-style specifier: an optional positional index such as "1$", flags, width,
     * precision and a conversion letter or a literal "%". For "%1$s of %2$d%%" it finds "%1$s",
     * "%2$d" and "%%".
     */
    private static final Pattern FORMAT = Pattern.compile("%(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z%]");

    @Test
    public void stringsAndLogoLoadThroughContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.misania.semaru", context.getPackageName());
        // The entry name shows that R.string.semaru_ok resolves to the resource of that name in
        // the packed table, not merely to some id.
        assertEquals("semaru_ok", context.getResources().getResourceEntryName(R.string.semaru_ok));
        assertFalse(context.getString(R.string.semaru_ok).isEmpty());
        // A positive intrinsic width shows the logo decoded into a real image rather than an empty
        // drawable.
        assertTrue(context.getDrawable(R.drawable.semaru_logo).getIntrinsicWidth() > 0);
    }

    /**
     * Each interface language other than English has every string of values/, with the same format
     * arguments, and the app's locale-wrapped context reads each one from that language's file.
     */
    @Test
    public void everyInterfaceLanguageHasEveryStringWithItsFormatArguments() throws Exception {
        // The reference map keeps values/ file order, because strings() fills a LinkedHashMap.
        Map<String, String> english = strings("values");
        Context app = RuntimeEnvironment.getApplication();
        for (Object code : InterfaceLanguages.supportedCodes) {
            // values/ is itself the reference, so English is not compared with itself.
            if ("en".equals(code)) {
                continue;
            }
            Map<String, String> translated = strings("values-" + code);
            // Equal key sets mean that a missing string and an extra string both fail here, with
            // the language code in the message.
            assertEquals(code + " names", english.keySet(), translated.keySet());
            StartHelpers.setLanguage((String) code);
            Context wrapped = LanguageRegistry.wrapContext(app);
            for (Map.Entry<String, String> entry : english.entrySet()) {
                String name = entry.getKey();
                String value = translated.get(name);
                // The lists are sorted, so a translation may reorder specifiers but must use the
                // same ones. For example, "%1$s %2$d" and "%2$d … %1$s" both give [%1$s, %2$d].
                assertEquals(code + " " + name, formatArguments(entry.getValue()), formatArguments(value));
                // The id comes from the unwrapped application, and the same id is then read
                // through the wrapped, language-specific context.
                int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
                // The raw XML text still holds the backslash escapes that the packed resource
                // drops, so \' and \" are unescaped before comparing with getString.
                assertEquals(code + " " + name, value.replace("\\'", "'").replace("\\\"", "\""), wrapped.getString(id));
            }
        }
    }

    /**
     * Reads the source strings.xml of one res folder, relative to the working directory, and maps
     * each string element's name attribute to its text content. A repeated name keeps its first
     * position but takes the later value. A missing file makes parse throw.
     */
    private static Map<String, String> strings(String folder) throws Exception {
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/" + folder + "/strings.xml")).getElementsByTagName("string");
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            out.put(((Element) nodes.item(i)).getAttribute("name"), nodes.item(i).getTextContent());
        }
        return out;
    }

    /**
     * Returns every FORMAT match in the text, sorted, so that only the set of specifiers is
     * compared and not their order. Text without specifiers gives an empty list.
     */
    private static List<String> formatArguments(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = FORMAT.matcher(text);
        while (m.find()) {
            out.add(m.group());
        }
        Collections.sort(out);
        return out;
    }
}
