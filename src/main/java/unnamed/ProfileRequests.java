package unnamed;

// Redeems an access token (M1-...) for the enrolled device: signed POST /api/v1/access/redeem.
public final class ProfileRequests {
    private ProfileRequests() {
    }

    public static AccessStatusSnapshot fetch(ApiClient client, String token) {
        return SemaruAccessParser.redeemToken(client, token);
    }
}
