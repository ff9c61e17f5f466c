/*
 * Holds a server's online state and player counts; the defaults describe an offline server with no
 * players.
 */
package com.example.aldaysrp.data

data class ServerStatus(
    val online: Boolean = false,
    val players: Int = 0,
    val maxPlayers: Int = 0,
    val serverName: String = "FiveM Server",
)
