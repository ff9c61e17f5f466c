package com.example.aldaysrp.data

/**
 * Fields are camelCase here, so the server's keys must match exactly.
 */
data class AppVersion(
    val version: String = "", // Инициализируем пустой строкой
    val description: String = "", // Инициализируем пустой строкой
    val downloadLink: String = "", // Инициализируем пустой строкой
    val createdAt: String = "" // Инициализируем пустой строкой
)
