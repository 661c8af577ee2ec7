/*
 * Gives Gson a reusable type token for the warranty care support FAQ response.
 */
package com.samsung.android.voc.warrantycare.repository

import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.warrantycare.model.WarrantyCareSupportFaqResponse

/**
 * A named subclass fixes the type argument so TypeToken can read it at runtime.
 */
class SupportFaqResponseType : TypeToken<WarrantyCareSupportFaqResponse>()
