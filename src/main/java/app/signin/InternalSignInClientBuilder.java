/*
 * Builds the client for the internal sign-in API. buildClient casts the options to NoSignInOptions
 * and constructs a SignInClientImpl from the given context, looper, client settings and callbacks,
 * taking its Bundle from NoSignInOptions.getBundle().
 */
package app.signin;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class InternalSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
            ClientSettings clientSettings, Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of another type throws ClassCastException here.
        NoSignInOptions noSignInOptions = (NoSignInOptions) options;
        return new SignInClientImpl(context, looper, false, clientSettings, NoSignInOptions.getBundle(), connectionCallbacks, connectionFailedListener);
    }
}
