/*
 * Builds the forum address by filling the forumUrl string resource with the backend system user
 * name, the user's full name, account id, a random token, e-mail and device language.
 */
package com.synotia.lemon.forum

import android.content.Context
import com.synotia.lemon.R
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.user.UserDataProvider
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import kotlin.math.abs

class ForumUrlProvider(
        private val context: Context,
        private val networkConfig: BackendConfig,
        private val userDataProvider: UserDataProvider

) {

    // Source of the random token placed in the forum URL
    private val random: Random = SecureRandom()


    fun urlWithToken(): String {

        // The arguments are positional, so their order must match the placeholders in the forumUrl
        // resource; each call draws a new token.
        return context.getString(
                R.string.forumUrl,
                networkConfig.systemUserName,
                userName(),
                userDataProvider.getAccountId(),
                abs(random.nextLong()).toString(),
                email(),
                language())
    }

    private fun userName() = userDataProvider.getFullName()

    private fun email() = userDataProvider.getEMail()

    private fun language(): String {
        // Gives the default locale's language code, for example "de" under a German locale.
        return Locale.getDefault().language
    }
}
