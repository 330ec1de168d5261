/*
 * Keeps the signed-in user's profile in SharedPreferences. Each property reads its own key on
 * every access and writes back through the private helpers, so the object holds no copies of the
 * values. Only the password goes through CredentialSafe: it is stored as Base64 text of the
 * encrypted bytes, then decoded and decrypted when read. Java-style accessors forward to the
 * properties, and deleteAllData clears the profile keys in one edit.
 */
package com.synotia.lemon.user

import android.content.SharedPreferences
import android.util.Base64

import com.synotia.lemon.login.CredentialSafe
import com.synotia.lemon.util.saveString

class UserDataProvider(private val sharedPrefs: SharedPreferences, private val credentialSafe: CredentialSafe) {

    /**
     * Reads as -1 when no account id has been stored.
     */
    var accountId: Int
        get() = getInt(KEY_ACCOUNT_ID, -1)
        set(value) = saveInt(KEY_ACCOUNT_ID, value)

    var uuid: String?
        get() = getString(KEY_UUID, null)
        set(value) = saveString(KEY_UUID, value)

    var firstName: String?
        get() = getString(KEY_FIRST_NAME, null)
        set(value) = saveString(KEY_FIRST_NAME, value)

    var lastName: String?
        get() = getString(KEY_LAST_NAME, null)
        set(value) = saveString(KEY_LAST_NAME, value)

    /**
     * Both names are nullable, so a missing one shows up as the text "null"; for example, first
     * name "Ann" with no last name gives "Ann null".
     */
    val fullName: String
        get() = "$firstName $lastName"

    /**
     * Never null: a missing key reads as an empty string.
     */
    var eMail: String
        get() = getString(KEY_EMAIL, null).orEmpty()
        set(value) = saveString(KEY_EMAIL, value)

    var password: String
        get() = getString(KEY_PASSWORD, null)?.let { it ->
            val result = Base64.decode(it, Base64.DEFAULT)
            // A missing key skips both decoding and decryption, and orEmpty then gives an empty
            // string.
            credentialSafe.decrypt(result)
        }.orEmpty()
        set(value) {
            // The encrypted bytes are Base64-encoded so they fit a string preference; the getter
            // decodes with the same DEFAULT flag.
            val result = Base64.encodeToString(credentialSafe.encrypt(value), Base64.DEFAULT)
            saveString(KEY_PASSWORD, result)
        }

    var companyName: String?
        get() = getString(KEY_COMPANY, null)
        set(value) = saveString(KEY_COMPANY, value)

    var forumToken: String?
        get() = getString(KEY_FORUM_TOKEN, null)
        set(value) = saveString(KEY_FORUM_TOKEN, value)

    /**
     * Reads as 0 when nothing has been stored.
     */
    var points: Int
        get() = getInt(KEY_POINTS, 0)
        set(value) = saveInt(KEY_POINTS, value)


    var pointsForRating: Int
        get() = getInt(KEY_POINTS_FOR_RATING, 0)
        set(value) = saveInt(KEY_POINTS_FOR_RATING, value)

    var supportEmail: String?
        get() = getString(KEY_SUPPORT_EMAIL, null)
        set(value) = saveString(KEY_SUPPORT_EMAIL, value)

    var avatarUrl: String?
        get() = getString(KEY_AVATAR_URL, null)
        set(value) = saveString(KEY_AVATAR_URL, value)

    var countyCode: String?
        get() = getString(KEY_COUNTY_CODE, null)
        set(value) = saveString(KEY_COUNTY_CODE, value)

    // The Java-style accessors that most callers use
    @JvmName("accountIdValue") fun getAccountId() = accountId
    /**
     * The JvmName annotations give these methods JVM names that don't clash with the getters and
     * setters Kotlin already generates for the properties.
     */
    @JvmName("uuidValue") fun getUuid() = uuid
    @JvmName("uuidAssign") fun setUuid(uuid: String?) { this.uuid = uuid }
    @JvmName("eMailValue") fun getEMail() = eMail
    @JvmName("eMailAssign") fun setEMail(eMail: String) { this.eMail = eMail }
    @JvmName("passwordAssign") fun setPassword(password: String) { this.password = password }
    @JvmName("fullNameValue") fun getFullName() = fullName
    @JvmName("pointsValue") fun getPoints() = points
    @JvmName("pointsAssign") fun setPoints(points: Int) { this.points = points }
    @JvmName("pointsForRatingValue") fun getPointsForRating() = pointsForRating
    @JvmName("countyCodeValue") fun getCountyCode() = countyCode

    /**
     * apply writes to disk in the background, but later reads from the same SharedPreferences see
     * the new value at once.
     */
    private fun saveInt(key: String, value: Int) = sharedPrefs.edit().putInt(key, value).apply()
    private fun getInt(key: String, defaultValue: Int): Int = sharedPrefs.getInt(key, defaultValue)
    private fun saveString(key: String, value: String?) = sharedPrefs.saveString(key, value)
    private fun getString(key: String, defaultValue: String?): String? = sharedPrefs.getString(key, defaultValue)

    /**
     * Returns true when either the email or the password is blank after trimming, which includes
     * when neither has been stored. Reading the password runs decryption.
     */
    fun isEmpty(): Boolean {
        return eMail.trim().isEmpty() || password.trim().isEmpty()
    }

    /**
     * Removes eleven keys; pointsForRating and countyCode are not among them, so those values
     * remain.
     */
    fun deleteAllData() {
        val editMe = sharedPrefs.edit()
        editMe.remove(KEY_POINTS)
        editMe.remove(KEY_FORUM_TOKEN)
        editMe.remove(KEY_ACCOUNT_ID)
        editMe.remove(KEY_UUID)
        editMe.remove(KEY_FIRST_NAME)
        editMe.remove(KEY_LAST_NAME)
        editMe.remove(KEY_EMAIL)
        editMe.remove(KEY_COMPANY)
        editMe.remove(KEY_PASSWORD)
        editMe.remove(KEY_SUPPORT_EMAIL)
        editMe.remove(KEY_AVATAR_URL)
        // All removals are applied together in this single apply.
        editMe.apply()
    }
}
