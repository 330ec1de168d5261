package com.synotia.lemon.images

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

// Makes Glide's compiler generate GlideApp (and register the app's LibraryGlideModules)
@GlideModule
class LemonAppGlideModule : AppGlideModule()
