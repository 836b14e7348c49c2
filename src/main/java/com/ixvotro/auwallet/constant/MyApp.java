package com.ixvotro.auwallet.constant;

import android.app.Application;

public class MyApp extends Application {

    /**
     * How the PIN lock ended: 2 when unlocked (or the dApp browser left), 3 when backed out of, which
     * closes MainActivity.
     */
    public static int count;

}
