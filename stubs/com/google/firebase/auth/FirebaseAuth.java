// Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (Firebase Auth is not served here): the
// sign-in service of the process. Accounts are made by createUserWithEmailAndPassword (or createUser, the backend
// stand-ins' side) or read from the JSON file named by the system property auth.data ({"users": [{"uid", "email",
// "password", "displayName"}]}; an account without a password, a client the coach added, can't sign in with one).
// A custom token is a JWT whose payload carries the "uid" (its signature is not checked).
// Only the sign-in calls and signOut change who is signed in; AuthStateListeners hear of it on the main thread.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final class Account {
        final String uid;
        final String email;
        final String password;
        final String displayName;

        Account(String uid, String email, String password, String displayName) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.displayName = displayName;
        }
    }

    private static FirebaseAuth instance;

    /** By lower-cased email. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
            String data = System.getProperty("auth.data");
            if (data != null && !data.isEmpty()) instance.loadAccounts(new File(data));
        }
        return instance;
    }

    private void loadAccounts(File file) {
        try {
            JSONArray users = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.getJSONObject(i);
                Account a = new Account(u.getString("uid"), u.getString("email"), u.optString("password", null),
                        u.optString("displayName", null));
                accounts.put(a.email.toLowerCase(), a);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read the auth data file " + file.getAbsolutePath(), e);
        }
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        Account account;
        synchronized (this) {
            account = accounts.get(email.trim().toLowerCase());
        }
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!password.equals(account.password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(new FirebaseUser(account.uid, account.email, account.displayName));
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = email.trim().toLowerCase();
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        Account account;
        synchronized (this) {
            if (accounts.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            account = new Account(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email.trim(), password, null);
            accounts.put(key, account);
        }
        return signIn(new FirebaseUser(account.uid, account.email, null));
    }

    /** Signs in the user a custom token names: a JWT whose payload has "uid" (and may have "email"). */
    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        try {
            String[] parts = token.split("\\.");
            if (parts.length < 2) throw new IllegalArgumentException("not a JWT");
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            String uid = payload.getString("uid");
            String email = payload.optString("email", null);
            synchronized (this) {
                for (Account a : accounts.values()) {
                    if (a.uid.equals(uid) && email == null) email = a.email;
                }
            }
            return signIn(new FirebaseUser(uid, email, null));
        } catch (IllegalArgumentException | JSONException e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CUSTOM_TOKEN",
                    "The custom token format is incorrect. Please check the documentation."));
        }
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        synchronized (this) {
            if (!accounts.containsKey(email.trim().toLowerCase())) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
        }
        return Tasks.forResult(null);
    }

    /** Not Firebase's client API: the backend stand-ins' side (Firebase Admin). True when [password] is the account [uid]'s. */
    public synchronized boolean checkPassword(@NonNull String uid, @NonNull String password) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) return password.equals(a.password);
        }
        return false;
    }

    /** Not Firebase's client API: the backend stand-ins' side (Firebase Admin). Gives the account [uid] a new password. */
    public synchronized boolean updatePassword(@NonNull String uid, @NonNull String password) {
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            Account a = e.getValue();
            if (a.uid.equals(uid)) {
                e.setValue(new Account(a.uid, a.email, password, a.displayName));
                return true;
            }
        }
        return false;
    }

    /** Not Firebase's client API: the backend stand-ins' side (Firebase Admin). Makes (or replaces) the account [email]. */
    public synchronized void createUser(@NonNull String uid, @NonNull String email, @Nullable String password) {
        accounts.put(email.trim().toLowerCase(), new Account(uid, email.trim(), password, null));
    }

    /** Not Firebase's client API: the backend stand-ins' side (Firebase Admin). The uid of the account [email], if any. */
    @Nullable
    public synchronized String getUidByEmail(@NonNull String email) {
        Account a = accounts.get(email.trim().toLowerCase());
        return a == null ? null : a.uid;
    }

    /** Not Firebase's client API: the backend stand-ins' side (Firebase Admin). Whether the account [uid] has a password. */
    public synchronized boolean hasPassword(@NonNull String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) return a.password != null;
        }
        return false;
    }

    public void signOut() {
        boolean changed;
        synchronized (this) {
            changed = currentUser != null;
            currentUser = null;
        }
        if (changed) notifyListeners();
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        synchronized (this) {
            currentUser = user;
        }
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    /** The listener hears the current state now and each change after, on the main thread. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        onMain(() -> {
            boolean registered;
            synchronized (this) {
                registered = listeners.contains(listener);
            }
            if (registered) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners() {
        List<AuthStateListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (AuthStateListener l : current) {
            onMain(() -> {
                boolean registered;
                synchronized (this) {
                    registered = listeners.contains(l);
                }
                if (registered) l.onAuthStateChanged(this);
            });
        }
    }

    private static void onMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }
}
