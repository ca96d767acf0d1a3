// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (Firebase Auth is not served here): the
// signed-in account; getIdToken gives an unsigned JWT ({"alg":"none"}) carrying user_id/sub, email, iat and exp,
// which a stand-in backend can read the user from.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseUser {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String uid;
    private final String email;
    private final String displayName;
    private GetTokenResult token;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return false;
    }

    /** The current ID token, a new one when asked to refresh or when it has expired. */
    @NonNull
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || token == null || token.getExpirationTimestamp() <= now) {
            Map<String, Object> claims = new LinkedHashMap<>();
            claims.put("iss", "firebase-auth-stand-in");
            claims.put("sub", uid);
            claims.put("user_id", uid);
            if (email != null) claims.put("email", email);
            claims.put("iat", now);
            claims.put("exp", now + TOKEN_LIFETIME_SECONDS);
            token = new GetTokenResult(encode(new JSONObject(Collections.singletonMap("alg", "none"))) + "."
                    + encode(new JSONObject(claims)) + ".", claims);
        }
        return Tasks.forResult(token);
    }

    private static String encode(JSONObject json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
