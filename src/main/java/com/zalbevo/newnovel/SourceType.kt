package com.zalbevo.newnovel

/** Which novel sources the screens read: both, source one only, or source two only. */
enum class SourceType {
    /**
     * NovelApp.getSourceType returns ALL only when both source flags are on.
     */
    ALL, ONLY_ONE, ONLY_TWO
}
