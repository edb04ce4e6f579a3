package com.dorlera.hydrobalance;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
