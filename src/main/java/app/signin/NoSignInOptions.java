/*
 * Options type for the internal sign-in API. getBundle, equals and hashCode each throw
 * NoSuchMethodError when called.
 */
package app.signin;

import android.os.Bundle;
import com.google.android.gms.common.api.Api;

public final class NoSignInOptions implements Api.ApiOptions {
    public static Bundle getBundle() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean equals(Object obj) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
}
