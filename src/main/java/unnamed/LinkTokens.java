/*
 * Builds and checks prepared bot links. linkFor appends the code to BOT_URL unencoded, so code abc
 * gives BOT_URL followed by ?start=abc. isValid rejects a null code itself before
 * TelegramLinkRules checks link, expiry and current time.
 */
package unnamed;

import java.util.List;

// Which links the support screen may open: the help bot, the linked chat, and a prepared Telegram
// link (the bot address with ?start=<link code>) while its code is unexpired.
public final class LinkTokens {
    public static final String BOT_URL = "https://t.me/example_helpdesk_bot";
    public static final String CHAT_URL = "https://chat.example/helpdesk";
    /**
     * List.of gives an immutable list of the two fixed addresses.
     */
    public static final List knownLinks = List.of(BOT_URL, CHAT_URL);

    private LinkTokens() {
    }

    public static String linkFor(String linkCode) {
        return BOT_URL + "?start=" + linkCode;
    }

    public static boolean isValid(String linkCode, String url, long expiresAt, long nowSeconds) {
        return linkCode != null && TelegramLinkRules.isValidPreparedLink(linkCode, url, expiresAt, nowSeconds);
    }
}
