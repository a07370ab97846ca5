package download

/** How far a download has come: [fraction] of the file, and whether it is all there. */
data class DownloadProgress(val fraction: Float, val isDone: Boolean)
