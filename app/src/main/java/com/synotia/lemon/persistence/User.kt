package com.synotia.lemon.persistence

data class User(
        val id: Int, val firstName: String?, val lastName: String?,
        val email: String?, val avatarUrl: String?
) {
}
