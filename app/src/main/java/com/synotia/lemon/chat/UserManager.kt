/*
 * Keeps an in-memory map of users by id, filled from the local database and from network lookups.
 * Network results are merged into the map at once, then saved to the database in the background,
 * after which loadCache replaces the map with all stored users. The map is swapped whole, never
 * mutated.
 */
package com.synotia.lemon.chat

import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.User
import com.synotia.lemon.persistence.dao.UserDao
import com.synotia.lemon.persistence.toUser
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class UserManager(
    val userDao: UserDao,
    val userDataProvider: UserDataProvider,
    val networkManager: NetworkManager
) {


    /**
     * Takes the text after the first underscore, or "-1" if there is none: "u_42" gives 42, and
     * null or "u42" give -1. A non-numeric suffix makes toInt throw.
     */
    fun getLemonUserId(userId: String?): Int {
        return userId?.substringAfter("_", "-1")?.toInt() ?: -1
    }

    suspend fun searchForUser(query: String): List<User> {
        Timber.d("----- searching user: $query")

        val usersDeferred = GlobalScope.async(Dispatchers.IO) {
            return@async networkManager.searchForUser(query)?.map { it.toUser() } ?: listOf()
        }

        val result = usersDeferred.await()
        Timber.d("----- found: $result")
        // Merged now so getUser sees these users before the database write and reload finish.
        userCache = userCache + result.associateBy { it.id }

        GlobalScope.launch {
            userDao.insertAll(result)
            loadCache()
        }

        return result
    }

    suspend fun getUsersForIds(ids: List<Int>): List<User> {
        Timber.d("----- getting users for: $ids")

        val usersDeferred = GlobalScope.async(Dispatchers.IO) {
            return@async networkManager.getUsersForIds(ids)?.map { it.toUser() } ?: listOf()
        }

        val result = usersDeferred.await()
        Timber.d("----- found: $result")
        userCache = userCache + result.associateBy { it.id }

        GlobalScope.launch {
            userDao.insertAll(result)
            loadCache()
        }

        return result
    }

    /**
     * Empty until the first loadCache query completes, so early getUser calls return null.
     */
    private var userCache: Map<Int, User> = mapOf()

    init {
        loadCache()
    }

    private fun loadCache() {
        GlobalScope.launch(Dispatchers.IO) {
            val users = userDao.getAll()
            Timber.d("----- users: $users")
            userCache = users.associateBy { it.id }
        }
    }

    fun getUser(userId: Int): User? {
        return userCache[userId]
    }

}
