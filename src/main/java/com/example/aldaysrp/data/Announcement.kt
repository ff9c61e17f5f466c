/*
 * Holds one announcement as fetched; timestamps stay plain strings, and only author_id and
 * expire_at may be null.
 */
package com.example.aldaysrp.data

data class Announcement(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val author_id: Int? = null,
    val priority: String = "low",
    val status: String = "draft",
    val publish_at: String = "",
    val expire_at: String? = null,
    val created_at: String = "",
    val updated_at: String = ""
)
