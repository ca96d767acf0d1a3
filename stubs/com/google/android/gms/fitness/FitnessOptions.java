// Stand-in for Google Fit's com.google.android.gms.fitness.FitnessOptions (Google Fit, a device service, is not
// served here): the data types the app asks to read or write, as a sign-in extension with their scopes.
package com.google.android.gms.fitness;

import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putStringArrayList("scopes", new ArrayList<>(scopes));
        return b;
    }

    @NonNull
    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> out = new ArrayList<>();
        for (String s : scopes) out.add(new Scope(s));
        return out;
    }

    public static final class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        @NonNull
        public Builder addDataType(@NonNull DataType type, int access) {
            String read = type.readScope();
            scopes.add(access == ACCESS_WRITE ? read.substring(0, read.length() - ".read".length()) + ".write" : read);
            return this;
        }

        @NonNull
        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
