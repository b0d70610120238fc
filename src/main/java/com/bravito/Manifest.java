package com.bravito;

public final class Manifest {
    public static final class permission {

        /**
         * Permission for receiving Google Cloud Messaging messages.
         */
        public static final String
                C2D_MESSAGE = "com.bravito.gcm.permission.C2D_MESSAGE";
    }
}
