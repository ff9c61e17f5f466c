/*
 * Holds one changelog entry; every property has a default, status starts as "draft", and only
 * author_id accepts null.
 */
package com.example.aldaysrp.data

data class Changelog(
    val id: Int = 0,
    val version: String = "",
    val title: String = "",
    val content: String = "",
    val author_id: Int? = null,
    val status: String = "draft",
    val created_at: String = "",
    val updated_at: String = ""
)
