package com.eldezo.buffaloslots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
