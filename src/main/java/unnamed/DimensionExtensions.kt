package unnamed

/** This many dp in whole pixels, like [BrowserUtils.dp] (DirectStoreViewHolder's card widths). */
fun Int.toPx(): Int = BrowserUtils.dp(this)
