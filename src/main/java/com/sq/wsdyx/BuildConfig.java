package com.sq.wsdyx;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
