package standin;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/** The system side of binding: a bind creates the service when it is not running yet, as BIND_AUTO_CREATE does. */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContext extends ShadowContextImpl {
    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Creates or reuses the service and registers its binder before the normal bind hands it
        // to the connection.
        AppHost.service(intent);
        return super.bindService(intent, connection, flags);
    }
}
