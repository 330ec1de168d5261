/*
 * Declares a bare class with no supertype, constructor parameters or members.
 */
package com.synotia.lemon.generic

class AutoFitGridRecyclerView
