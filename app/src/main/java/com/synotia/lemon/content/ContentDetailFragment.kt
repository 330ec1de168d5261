package com.synotia.lemon.content

private const val ARG_ASSET = "arg_asset"

private const val ARG_SIBLING_IDS = "arg_sibling_ids"

private const val ARG_FORCED_ORDER = "arg_forced_order"

private const val ARG_PARENT_REQUIRES_APPROVAL = "arg_parent_requires_approval"
