/*
 * Api.Client that also offers a sign-in connect call and a callbacks setter.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public interface InternalSignInClient extends Api.Client {
    void connectSignIn();

    void setCallbacks(com.google.android.gms.signin.internal.zae callbacks);
}
