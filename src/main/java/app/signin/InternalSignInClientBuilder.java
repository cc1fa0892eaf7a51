package app.signin;

import android.content.Context;
import android.os.Looper;

final class InternalSignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper,
            com.google.android.gms.common.internal.d_2 clientSettings, Object options,
            com.google.android.gms.common.api.d_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.d_2.b_2 connectionFailedListener) {
        // Non-null options of another type throw ClassCastException; null passes the cast.
        NoSignInOptions noSignInOptions = (NoSignInOptions) options;
        // Passes false where SignInClientBuilder passes true, and a Bundle in place of options.
        return new com.google.android.gms.signin.internal.a_2(context, looper, false, clientSettings, NoSignInOptions.getBundle(), connectionCallbacks, connectionFailedListener);
    }
}
