package app.signin;

/**
 * Adds sign-in connection and callback registration to the extended client type.
 */
public interface InternalSignInClient extends com.google.android.gms.common.api.a_2.f_2 {
    void connectSignIn();

    void setCallbacks(com.google.android.gms.signin.internal.e_2 callbacks);
}
