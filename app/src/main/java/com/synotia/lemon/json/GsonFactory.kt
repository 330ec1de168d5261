/*
 * Builds a Gson with GsonBuilder defaults; no adapters or policies are added.
 */
package com.synotia.lemon.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

fun createGson(): Gson = GsonBuilder().create()
