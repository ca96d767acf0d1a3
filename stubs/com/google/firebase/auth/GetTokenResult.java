// Stand-in for Firebase Auth's com.google.firebase.auth.GetTokenResult (Firebase Auth is not served here):
// the ID token FirebaseUser.getIdToken hands out, and its claims.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

public class GetTokenResult {

    private final String token;
    private final Map<String, Object> claims;

    GetTokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    @NonNull
    public Map<String, Object> getClaims() {
        return claims;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return ((Number) claims.get("exp")).longValue();
    }

    public long getIssuedAtTimestamp() {
        return ((Number) claims.get("iat")).longValue();
    }
}
