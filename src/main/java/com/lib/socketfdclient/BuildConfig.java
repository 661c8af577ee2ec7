package com.lib.socketfdclient;

public final class BuildConfig {
}
