package com.jalletia.paintmaster;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
