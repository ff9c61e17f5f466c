/*
 * Groups numbered rules under a titled category; every field has a default.
 */
package com.example.aldaysrp.data

data class APVCategory(
    val id: Int = 0,
    val title: String = "",
    val rules: List<APVRule> = emptyList()
)
