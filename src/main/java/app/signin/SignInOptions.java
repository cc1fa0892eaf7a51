/*
 * Sign-in options with one shared DEFAULT instance built from all-false and null arguments.
 * Because the constructor keeps nothing, every instance is interchangeable. equals is true for any
 * two SignInOptions, and hashCode returns the same value for all of them, which keeps the two
 * consistent.
 */
package app.signin;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions {
    @RecentlyNonNull
    public static final SignInOptions DEFAULT;

    static {
        new Builder();
        // Created after the Builder, during class initialization, so DEFAULT is ready before any
        // other use of the class.
        DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null);
    }

    // The arguments are not retained.
    private SignInOptions(boolean firstFlag, boolean secondFlag, String firstText, boolean thirdFlag, String secondText, String thirdText, boolean fourthFlag, Long firstNumber, Long secondNumber) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;
        // Each Objects.equal(null, null) is true, so any two SignInOptions compare equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null);
    }

    public static final class Builder {

    }
}
