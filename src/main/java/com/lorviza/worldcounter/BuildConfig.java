package com.lorviza.worldcounter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
