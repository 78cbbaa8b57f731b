package unnamed

// A checked reply of the support-link endpoint, under the names requestTelegramLink gives them.
class TelegramLinkState(
    status: String,
    val linkCode: String? = null,
    val telegramUrl: String? = null,
    val expiresAt: Long? = null,
    val chatHint: String? = null,
    val confirmationCode: String? = null,
) : LinkStatusPayload(status, linkCode, expiresAt ?: 0L, chatHint, confirmationCode, telegramUrl)
