// Stand-in for the Mob SDK (com.mob), which no registry serves: own code. It holds the application
// context that the ShareSDK stand-in keeps its sign-in accounts in; the app calls init once its
// user has agreed to the privacy terms.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
