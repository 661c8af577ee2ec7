package com.samsung.android.pushservice.sdk;

public final class BuildConfig
{
}
