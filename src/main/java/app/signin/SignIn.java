/*
 * Static holder for the sign-in API definitions. It pairs a public builder for SignInOptions and a
 * private builder for NoSignInOptions, each with its own client key. Class initialization also
 * constructs Scope objects for profile and email.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignIn {
    private static final Api.ClientKey<SignInClientImpl> clientKey = new Api.ClientKey<>();
    private static final Api.ClientKey<SignInClientImpl> internalClientKey = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> signInBuilder = new SignInClientBuilder();
    private static final Api.AbstractClientBuilder<SignInClientImpl, NoSignInOptions> internalSignInBuilder = new InternalSignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
        // Each Api pairs a builder with its own key, so the public and internal clients are looked
        // up separately.
        new Api<>("SignIn.API", signInBuilder, clientKey);
        new Api<>("SignIn.INTERNAL_API", internalSignInBuilder, internalClientKey);
    }
}
