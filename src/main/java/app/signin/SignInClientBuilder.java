package app.signin;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 clientSettings, Object options,
            com.google.android.gms.common.api.d_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.d_2.b_2 connectionFailedListener) {
        // Options of any other type throw ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) options;
        // Null options fall back to DEFAULT, so the client never receives null options.
        SignInOptions resolvedOptions = signInOptions == null ? SignInOptions.DEFAULT : signInOptions;
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, clientSettings, resolvedOptions, connectionCallbacks, connectionFailedListener);
    }
}
