package app.signin;

import android.os.Bundle;

/**
 * Every member throws NoSuchMethodError, so any call fails at run time.
 */
public final class NoSignInOptions implements com.google.android.gms.common.api.a_2.d_2 {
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
