package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Utils

/**
 * Told by MainAdapter which row of the wallpaper menu was tapped.
 */
interface DigitalPositionInterface {
    fun digitalMenuClick(position: Int)
}
