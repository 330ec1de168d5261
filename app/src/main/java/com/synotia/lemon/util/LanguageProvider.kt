/*
 * Gives the default locale's language code, such as "en", read anew on each call.
 */
package com.synotia.lemon.util

import java.util.Locale

class LanguageProvider {

    fun getCurrentLanguage(): String = Locale.getDefault().language
}
