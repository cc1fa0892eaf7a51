package app.signin;

import com.google.android.gms.common.api.Scope;

/**
 * At class load this registers two APIs. Each pairs a name string with its own builder and a
 * separate key instance, so they never share a key.
 */
public final class SignIn {
    private static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
    private static final com.google.android.gms.common.api.a_2.g_2<com.google.android.gms.signin.internal.a_2> internalClientKey = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3<com.google.android.gms.signin.internal.a_2, SignInOptions> signInBuilder = new SignInClientBuilder();
    private static final com.google.android.gms.common.api.a_2.a_3<com.google.android.gms.signin.internal.a_2, NoSignInOptions> internalSignInBuilder = new InternalSignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
        new com.google.android.gms.common.api.a_2<>("SignIn.API", signInBuilder, clientKey);
        new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", internalSignInBuilder, internalClientKey);
    }
}
