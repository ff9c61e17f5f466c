/*
 * One rule, its number kept as text, plus a description.
 */
package com.example.aldaysrp.data

data class APVRule(
    val id: Int = 0,
    val rule_number: String = "",
    val description: String = ""
)
